/*
 * Runs Home's folder pass end to end against a local HTTP server and a freshly cleaned Alchemy
 * home. The first test puts four inputs of different formats in the reading folder and checks
 * where each outcome lands: a response and a PDF for certified documents, an error response and a
 * kept source for refused ones, and an empty reading folder at the end. The second test points the
 * service at a port with no listener. It checks that a document waits until a certificate exists,
 * and is then signed, numbered and stored under Contingencia.
 */
package org.example;

import static org.example.Pruebas.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class HomeTest {

    @Test
    void certificaLosArchivosDeLaCarpetaDeLectura() throws Exception {
        File home = alchemyLimpio();
        List<String> identificadores = new CopyOnWriteArrayList<>();
        // PDF downloads are answered first and return early, so only certification calls get their
        // Identificador header recorded. A body containing precio_unitario counts as having items
        // and gets a pdf_path pointing back at this same server. Any other body gets a 400 with an
        // error message.
        HttpServer servidor = servidor(intercambio -> {
            if (intercambio.getRequestURI().getPath().startsWith("/pdf/")) {
                responder(intercambio, 200, "%PDF-1.4");
                return;
            }
            identificadores.add(intercambio.getRequestHeaders().getFirst("Identificador"));
            String cuerpo = new String(intercambio.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (cuerpo.contains("precio_unitario")) {
                responder(intercambio, 200, "{\"ok\": true, \"pdf_path\": \"" + "http://localhost:" + intercambio.getLocalAddress().getPort() + "/pdf/x.pdf" + "\"}");
            } else {
                responder(intercambio, 400, "{\"ok\": false, \"error\": \"sin items\"}");
            }
        });
        try {
            configuracion(direccion(servidor) + "/api/v1/certificar");
            File carpeta = new File(home, "Certificador");
            // The samples are copied under new names, so the expected identifiers show where each
            // comes from: the file name for venta and logicom, and the receipt's contents for
            // MIC-0001.
            Files.copy(muestra("documento.json").toPath(), new File(carpeta, "venta.txt").toPath());
            Files.copy(muestra("micomi.xml").toPath(), new File(carpeta, "recibo.xml").toPath());
            Files.copy(muestra("logicom-credito.xml").toPath(), new File(carpeta, "logicom.xml").toPath());
            // A document with no items is refused by the handler, so it has to end up in the error
            // and not-certified folders.
            escribir(new File(carpeta, "sin-items.json"), "{\"tipo_dte\": \"01\"}");

            Home.procesarCarpeta(carpeta);

            // Four certification calls are expected, one per file including the refused one; PDF
            // fetches are not counted.
            assertEquals(4, identificadores.size());
            for (String identificador : List.of("venta", "MIC-0001", "logicom")) {
                assertTrue(new File(home, "ResultadosCertificador/" + identificador + "_response.json").exists(), identificador);
                assertEquals("%PDF-1.4", leer(new File(home, "ResultadosCertificadorPDF/" + identificador + ".pdf")));
            }
            assertTrue(leer(new File(home, "ErroresCertificador/sin-items_response.json")).contains("sin items"));
            // Only the refused source is kept as not certified, and it keeps its original file
            // name.
            assertArrayEquals(new String[]{"sin-items.json"}, new File(home, "DocumentosNoCertificados").list());
            // Every source leaves the reading folder, whatever its outcome.
            assertEquals(0, carpeta.list().length);
        } finally {
            // stop(0) closes the server without a grace period, and the finally block frees the
            // port even when an assertion fails.
            servidor.stop(0);
        }
    }

    @Test
    void sinServicioElDocumentoQuedaEnContingencia() throws Exception {
        File home = alchemyLimpio();
        // Port 1 is expected to have no listener, so the certification call cannot connect.
        configuracion("http://localhost:1/api/v1/certificar");
        String contingencia = "correlativo=41\nambiente=00\ncodigoEstablecimiento=M001\nnombreComercial=Ejemplo\n";
        // The establishment code M001 and correlativo 41 both show up in the control number
        // checked below, with 41 zero-padded to fifteen digits.
        escribir(new File(home, "contingencia.txt"), contingencia);
        File carpeta = new File(home, "Certificador");
        File venta = new File(carpeta, "venta.txt");
        Files.copy(muestra("documento.json").toPath(), venta.toPath());

        Home.procesarCarpeta(carpeta);
        assertTrue(venta.exists(), "sin certificado el archivo queda para la siguiente pasada");
        // No contingency copy is written while there is no certificate.
        assertFalse(new File(home, "Contingencia/venta.json").exists());

        // The settings are written again, so the second pass starts from correlativo 41.
        escribir(new File(home, "contingencia.txt"), contingencia);
        escribir(new File(home, "certificado.crt"), "certificado de prueba");
        Home.procesarCarpeta(carpeta);
        assertFalse(venta.exists());
        assertTrue(new File(home, "Contingencia/venta.txt").exists());
        JsonNode guardado = new ObjectMapper().readTree(new File(home, "Contingencia/venta.json"));
        assertEquals("DTE-01-M0010000-000000000000041", guardado.at("/documento/numero_control").asText());
        assertEquals("Ejemplo", guardado.at("/documento/receptor/nombre_comercial").asText());
        // A compact JWS has three dot-separated parts: header, payload and signature.
        assertEquals(3, guardado.get("documento_firmado").asText().split("\\.").length);
        // The correlativo moves up by one once it has been used.
        assertTrue(leer(new File(home, "contingencia.txt")).contains("correlativo=42"));

        // A .json source of the same name does not replace the signed document.
        Files.copy(muestra("documento.json").toPath(), new File(carpeta, "otra.json").toPath());
        Home.procesarCarpeta(carpeta);
        assertTrue(new ObjectMapper().readTree(new File(home, "Contingencia/otra.json")).has("documento_firmado"));
    }
}
