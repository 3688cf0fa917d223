/*
 * Checks the two failure replies of Certificacion.certificar: a 500 with an empty body is turned
 * into a fixed error JSON, and a URL with no listener gives null.
 */
package org.example.Service;

import static org.example.Pruebas.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.Test;

class CertificacionTest {

    @Test
    void erroresDelServicio() throws Exception {
        alchemyLimpio();
        HttpServer servidor = servidor(intercambio -> responder(intercambio, 500, ""));
        try {
            configuracion(direccion(servidor) + "/api/v1/certificar");
            assertEquals("{\"ok\": false,\"error\": \"Error interno del servidor reprocesar el documento.\"}",
                    new Certificacion().certificar("{}", "doc"));
        } finally {
            servidor.stop(0);
        }
        // By this point the server is stopped, so the same URL has no listener.
        assertNull(new Certificacion().certificar("{}", "doc"), "sin servicio que escuche");
    }
}
