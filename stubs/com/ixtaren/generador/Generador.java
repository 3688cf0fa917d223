/*
 * STAND-IN: the outside library that builds, signs and sends DTE documents can't be had here.
 * This class does that work in plain form: the document ready to sign gets a generation code and
 * its emission date and time, it is signed as a compact JWS with HMAC-SHA256 keyed by the
 * certificate's text, and the resend POSTs it to <alchemy.certificador>/api/v1/contingencia.
 */
package com.ixtaren.generador;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Generador {
    private final ObjectMapper mapper = new ObjectMapper();
    private final String usuario;
    private final String llave;
    private final String ambiente;

    public Generador(String usuario, String llave, String ambiente) {
        this.usuario = usuario;
        this.llave = llave;
        this.ambiente = ambiente;
    }

    /**
     * Takes {"documento": {...}, "correlativo": "N"} and gives the document ready to sign.
     */
    public String generarJson(String texto) throws Exception {
        ObjectNode documento = (ObjectNode) mapper.readTree(texto).get("documento");
        LocalDateTime ahora = LocalDateTime.now();
        documento.put("codigo_generacion", UUID.randomUUID().toString().toUpperCase());
        documento.put("fecha_emision", ahora.format(DateTimeFormatter.ISO_LOCAL_DATE));
        documento.put("hora_emision", ahora.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        return mapper.writeValueAsString(documento);
    }

    public String firmar(String json, String certificado) throws Exception {
        ObjectNode respuesta = mapper.createObjectNode();
        if (certificado == null || certificado.isBlank()) {
            return respuesta.put("ok", false).put("error", "Certificado de firma vacío").toString();
        }
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String contenido = base64.encodeToString("{\"alg\":\"HS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(json.getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(certificado.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String firma = base64.encodeToString(mac.doFinal(contenido.getBytes(StandardCharsets.UTF_8)));
        return respuesta.put("ok", true).put("token", contenido + "." + firma).toString();
    }

    /**
     * Sends the stored document with its token and gives the answer's body, whatever its status.
     */
    public String envioContingencia(String token, String documento, String identificador) throws Exception {
        ObjectNode cuerpo = (ObjectNode) mapper.readTree(documento);
        cuerpo.put("token", token);
        String base = System.getProperty("alchemy.certificador", "https://sandbox-certificador.example");
        HttpURLConnection con = (HttpURLConnection) new URL(base + "/api/v1/contingencia").openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/json");
        con.setRequestProperty("Authorization", "Basic " + Base64.getEncoder()
                .encodeToString((usuario + ":" + llave).getBytes(StandardCharsets.UTF_8)));
        con.setRequestProperty("Identificador", identificador);
        try (OutputStream os = con.getOutputStream()) {
            os.write(mapper.writeValueAsBytes(cuerpo));
        }
        try (InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream()) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
