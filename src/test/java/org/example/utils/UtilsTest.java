/*
 * Exercises three helpers in org.example.utils: the settings check in GetProperties, the listing
 * of result files in Utils, and the update check and download in UpdatedAlchemy against a local
 * server. The version URL is passed through the alchemy.actualizacion system property, which is
 * cleared in the finally block. The download checks cover a complete file, whose name then appears
 * in a message, and a reply cut short, which must leave no file behind.
 */
package org.example.utils;

import static org.example.Pruebas.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.example.Home;
import org.junit.jupiter.api.Test;

class UtilsTest {

    @Test
    void verificarConfiguracion() throws Exception {
        alchemyLimpio();
        configuracion("http://localhost/certificar");
        assertTrue(new GetProperties().verificarConfiguracion());
        // An empty certification URL makes the check fail.
        configuracion("");
        assertFalse(new GetProperties().verificarConfiguracion());
    }

    @Test
    void listaDeResultados() throws Exception {
        File home = alchemyLimpio();
        escribir(new File(home, "ResultadosCertificador/a_response.json"), "{}");
        escribir(new File(home, "ErroresCertificador/b_response.json"), "{}");
        List<Resultado> resultados = new ArrayList<>();
        Utils utils = new Utils();
        utils.listFiles(home + "/ResultadosCertificador", "Certificación", resultados);
        utils.listFiles(home + "/ErroresCertificador", "NO Certificados", resultados);
        // A folder that does not exist adds nothing and does not throw.
        utils.listFiles(home + "/NoExiste", "Otro", resultados);
        // Results keep the order of the calls, one per file, each tagged with the label that was
        // passed in.
        assertEquals(2, resultados.size());
        assertEquals("a_response.json", resultados.get(0).getArchivo());
        assertEquals("Certificación", resultados.get(0).getTipo());
        assertEquals("NO Certificados", resultados.get(1).getTipo());
        assertFalse(resultados.get(1).getFecha().isEmpty());
    }

    @Test
    void buscarActualizacion() throws Exception {
        alchemyLimpio();
        // /version answers with the version JSON, and any other path serves "nuevo" as the
        // download body.
        HttpServer servidor = servidor(intercambio -> responder(intercambio, 200,
                intercambio.getRequestURI().getPath().equals("/version")
                        ? "{\"version\": 3, \"url_download\": \"http://localhost/Alchemy.jar\"}" : "nuevo"));
        System.setProperty("alchemy.actualizacion", direccion(servidor) + "/version");
        try {
            UpdatedAlchemy updatedAlchemy = new UpdatedAlchemy();
            Map<String, Object> datos = updatedAlchemy.getVersionLatest();
            // The version comes back as a Double, which is also what the cast below expects.
            assertEquals(3.0, datos.get("version"));
            // The test expects false for a remote version of 3 and true for the installed
            // About.VERSION.
            assertFalse(updatedAlchemy.isUpdated((Double) datos.get("version")));
            assertTrue(updatedAlchemy.isUpdated(About.VERSION));

            List<Object> mensajes = cerrarDialogos();
            // The file is saved in the Alchemy home under the last segment of the URL path.
            updatedAlchemy.descargarArchivo(direccion(servidor) + "/descargas/Alchemy-3.jar");
            assertEquals("nuevo", leer(new File(Home.alchemyHome, "Alchemy-3.jar")));
            assertTrue(mensajes.get(0).toString().contains("Alchemy-3.jar"));

            // A download cut short leaves no file.
            try (ServerSocket cortado = new ServerSocket(0)) {
                // A raw socket promises 1000 bytes but sends only the seven of "parcial", waits,
                // and then resets: SO_LINGER with a zero timeout makes close send a reset instead
                // of a normal end.
                new Thread(() -> {
                    try (Socket socket = cortado.accept()) {
                        socket.getInputStream().read(new byte[4096]);
                        socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\nparcial".getBytes());
                        Thread.sleep(1000);
                        socket.setSoLinger(true, 0);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }).start();
                updatedAlchemy.descargarArchivo("http://localhost:" + cortado.getLocalPort() + "/Alchemy-4.jar");
            }
            // The partial file is removed, and the failure message is the second one recorded.
            assertFalse(new File(Home.alchemyHome, "Alchemy-4.jar").exists());
            assertEquals("No se pudo descargar la actualización.", mensajes.get(1));
        } finally {
            // The property is cleared so that later tests do not inherit it.
            System.clearProperty("alchemy.actualizacion");
            servidor.stop(0);
        }
    }
}
