/*
 * Tests Contingencia in a fresh Alchemy home. One test resends two stored documents to a local
 * HTTP server, one accepted and one rejected, and checks where each file ends up. The other stores
 * two documents while offline and checks that they take consecutive control numbers.
 */
package org.example.Contingencia;

import static org.example.Pruebas.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.jupiter.api.Test;

class ContingenciaTest {

    @Test
    void reenviaLosDocumentosGuardados() throws Exception {
        File home = alchemyLimpio();
        configuracion("http://localhost/certificar");
        // Requests whose Identificador header is bueno are accepted, with a pdf_path pointing back
        // at this server; every other request gets a 400 with ok false.
        HttpServer servidor = servidor(intercambio -> {
            String ruta = intercambio.getRequestURI().getPath();
            if (ruta.equals("/api/v1/ping") || ruta.startsWith("/pdf/")) {
                responder(intercambio, 200, "%PDF-1.4");
            } else if ("bueno".equals(intercambio.getRequestHeaders().getFirst("Identificador"))) {
                responder(intercambio, 200, "{\"ok\": true, \"pdf_path\": \"http://localhost:"
                        + intercambio.getLocalAddress().getPort() + "/pdf/bueno.pdf\"}");
            } else {
                responder(intercambio, 400, "{\"ok\": false, \"error\": \"rechazado\"}");
            }
        });
        // Points certification at the test server; the finally block clears the property and stops
        // the server so later tests don't inherit either.
        System.setProperty("alchemy.certificador", direccion(servidor));
        try {
            for (String nombre : new String[]{"bueno", "malo"}) {
                escribir(new File(home, "Contingencia/" + nombre + ".json"),
                        "{\"documento\": {\"tipo_dte\": \"01\"}, \"correlativo\": \"1\", \"documento_firmado\": \"a.b.c\"}");
                escribir(new File(home, "Contingencia/" + nombre + ".txt"), "{}");
            }

            new Contingencia().run();

            // The saved answer has been rewritten by Jackson's pretty printer, hence the space
            // before the colon that the server didn't send.
            assertTrue(leer(new File(home, "ResultadosCertificador/bueno_response.json")).contains("\"ok\" : true"));
            assertEquals("%PDF-1.4", leer(new File(home, "ResultadosCertificadorPDF/bueno.pdf")));
            // Both the .json and the .txt of each document have left the folder.
            assertEquals(0, new File(home, "Contingencia").list().length);
            assertTrue(leer(new File(home, "ErroresContingencia/malo_response.json")).contains("rechazado"));
            // A rejected document keeps both its files, moved beside its answer.
            assertTrue(new File(home, "ErroresContingencia/malo.json").exists());
            assertTrue(new File(home, "ErroresContingencia/malo.txt").exists());
        } finally {
            System.clearProperty("alchemy.certificador");
            servidor.stop(0);
        }
    }

    @Test
    void cadaDocumentoTomaSuCorrelativo() throws Exception {
        File home = alchemyLimpio();
        // Nothing listens at this address.
        configuracion("http://localhost:1/certificar");
        escribir(new File(home, "contingencia.txt"), "correlativo=41\nambiente=00\ncodigoEstablecimiento=M001\n");
        escribir(new File(home, "certificado.crt"), "certificado de prueba");
        Contingencia contingencia = new Contingencia();
        for (String nombre : new String[]{"a", "b"}) {
            assertTrue(contingencia.crearContingencia("{\"tipo_dte\": \"01\", \"receptor\": {}}", nombre,
                    escribir(new File(home, "Certificador/" + nombre + ".txt"), "{}")));
        }
        // Starting from correlativo=41, a takes 41 and b takes 42, which appears padded to fifteen
        // digits after the M001 code; the file then holds 43.
        assertEquals("DTE-01-M0010000-000000000000042", new ObjectMapper()
                .readTree(new File(home, "Contingencia/b.json")).at("/documento/numero_control").asText());
        assertTrue(leer(new File(home, "contingencia.txt")).contains("correlativo=43"));
    }
}
