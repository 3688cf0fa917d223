/*
 * STAND-IN: the certification web service can't be had here. This small server on this machine
 * answers what Alchemy asks of it:
 *   POST /api/v1/certificar     certifies {"documento": ...} (Basic credentials required)
 *   POST /api/v1/contingencia   the contingency resend: the same checks, and a token required
 *   GET  /api/v1/ping           200 while it runs
 *   GET  /pdf/<name>            a small PDF that names the document
 *   GET  /api/v1/version        the update information, and /descargas/<file> its download
 * Arguments: <puerto> <usuario> <llave> <version>.
 */
package servidor;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

public class ServidorCertificacion {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static void main(String[] args) throws IOException {
        int puerto = Integer.parseInt(args[0]);
        String credenciales = "Basic " + Base64.getEncoder().encodeToString((args[1] + ":" + args[2]).getBytes(StandardCharsets.UTF_8));
        double version = Double.parseDouble(args[3]);
        String base = "http://localhost:" + puerto;
        HttpServer servidor = HttpServer.create(new InetSocketAddress(puerto), 0);
        servidor.createContext("/", intercambio -> {
            String ruta = intercambio.getRequestURI().getPath();
            String metodo = intercambio.getRequestMethod();
            ObjectNode respuesta = MAPPER.createObjectNode();
            if (metodo.equals("GET") && ruta.equals("/api/v1/ping")) {
                responder(intercambio, 200, respuesta.put("ok", true));
            } else if (metodo.equals("GET") && ruta.startsWith("/pdf/")) {
                enviar(intercambio, 200, "application/pdf", pdf("Documento " + ruta.substring(5).replace(".pdf", "")));
            } else if (metodo.equals("GET") && ruta.equals("/api/v1/version")) {
                responder(intercambio, 200, respuesta.put("version", version)
                        .put("url_download", base + "/descargas/Alchemy-" + version + ".txt"));
            } else if (metodo.equals("GET") && ruta.startsWith("/descargas/")) {
                enviar(intercambio, 200, "text/plain", ("Alchemy " + version + "\n").getBytes(StandardCharsets.UTF_8));
            } else if (!metodo.equals("POST") || !(ruta.equals("/api/v1/certificar") || ruta.equals("/api/v1/contingencia"))) {
                responder(intercambio, 404, respuesta.put("ok", false).put("error", "No encontrado: " + ruta));
            } else if (!credenciales.equals(intercambio.getRequestHeaders().getFirst("Authorization"))) {
                responder(intercambio, 401, respuesta.put("ok", false).put("error", "Credenciales inválidas"));
            } else {
                JsonNode cuerpo;
                try {
                    cuerpo = MAPPER.readTree(intercambio.getRequestBody());
                } catch (IOException e) {
                    cuerpo = MAPPER.createObjectNode();
                }
                String error = faltante(cuerpo.path("documento"));
                if (error == null && ruta.endsWith("contingencia") && cuerpo.path("token").asText().isEmpty()) {
                    error = "Falta el token del documento firmado";
                }
                if (error != null) {
                    responder(intercambio, 400, respuesta.put("ok", false).put("error", error));
                    return;
                }
                String identificador = String.valueOf(intercambio.getRequestHeaders().getFirst("Identificador"));
                responder(intercambio, 200, respuesta.put("ok", true)
                        .put("codigo_generacion", UUID.randomUUID().toString().toUpperCase())
                        .put("pdf_path", base + "/pdf/" + URLEncoder.encode(identificador, StandardCharsets.UTF_8) + ".pdf"));
            }
        });
        servidor.start();
        System.out.println("Servidor de certificación en " + base);
    }

    /**
     * What the document lacks to be certified, or null when it has a type and a priced item.
     */
    private static String faltante(JsonNode documento) {
        if (!documento.hasNonNull("tipo_dte")) {
            return "El documento no tiene tipo_dte";
        }
        for (JsonNode item : documento.path("items")) {
            if (item.hasNonNull("cantidad") && item.hasNonNull("precio_unitario")) {
                return null;
            }
        }
        return "El documento no tiene items con cantidad y precio_unitario";
    }

    private static void responder(HttpExchange intercambio, int estado, JsonNode cuerpo) throws IOException {
        enviar(intercambio, estado, "application/json", MAPPER.writeValueAsBytes(cuerpo));
    }

    private static void enviar(HttpExchange intercambio, int estado, String tipo, byte[] cuerpo) throws IOException {
        intercambio.getResponseHeaders().set("Content-Type", tipo);
        intercambio.sendResponseHeaders(estado, cuerpo.length);
        try (OutputStream os = intercambio.getResponseBody()) {
            os.write(cuerpo);
        }
    }

    /**
     * A one-page PDF with the given line of text.
     */
    private static byte[] pdf(String texto) {
        String contenido = "BT /F1 18 Tf 72 720 Td (" + texto.replaceAll("[^ -'*-\\[\\]-~]", "") + ") Tj ET";
        String[] objetos = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + contenido.length() + " >>\nstream\n" + contenido + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objetos.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objetos[i]).append("\nendobj\n");
        }
        int inicioXref = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(inicioXref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
