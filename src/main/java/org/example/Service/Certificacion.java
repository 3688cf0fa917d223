/*
 * Sends a JSON document by HTTP POST to an endpoint read from properties and returns the response
 * body as text. The USUARIO and LLAVE properties are sent both as a Basic Authorization header and
 * as separate headers, along with the caller's identificador. A 200 or 201 returns the success
 * body, any other status returns the error body, and any exception returns null.
 */
package org.example.Service;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import org.example.utils.GetProperties;

public class Certificacion {

    // HTTP POST request
    public String certificar(String json, String identificador){

        System.out.println("identificador "+ identificador);
        GetProperties properties = new GetProperties();
        Map<String, String> propiedades = properties.getProperties();
        try {
        // Obtenemos las properties
            String url = propiedades.get("URL_CERTIFICACION");
            String usuario = propiedades.get("USUARIO");
            String llave = propiedades.get("LLAVE");
            // Basic credentials are usuario and llave joined by a colon and Base64-encoded as
            // UTF-8: with usuario "u" and llave "k" the text "u:k" encodes to "dTpr", giving the
            // header value "Basic dTpr".
            String auth = usuario + ":" + llave;
            String encodedAuth = Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8));
            String authHeader = "Basic " + encodedAuth;

            System.out.println("usuario " +usuario);
            System.out.println("url "+url);
            System.out.println("identificador "+identificador);
            
            URL obj = new URL(url);
            String USER_AGENT = "Mozilla/5.0";
            HttpURLConnection con = (HttpURLConnection) obj.openConnection();

            con.setRequestProperty("User-Agent", USER_AGENT);
            con.setRequestMethod("POST");
            // Sets HTTP headers
            con.setRequestProperty("Content-Type", "application/json");
            con.setRequestProperty("Authorization", authHeader);
            // The same credentials also travel as their own usuario and llave headers, next to the
            // Identificador header.
            con.setRequestProperty("usuario", usuario);
            con.setRequestProperty("llave", llave);
            con.setRequestProperty("Identificador",identificador);

            // Allow Outputs
            con.setDoOutput(true);

            // Send POST data
            try(OutputStream os = con.getOutputStream()){
                // The body is the JSON string encoded as UTF-8, matching the Content-Type header;
                // try-with-resources closes the stream before the status is read.
                byte[] input = json.getBytes("utf-8");
                os.write(input,0,input.length);
            }

            // Reading the status code completes the request; it is the first point where the
            // server's reply is awaited.
            int responseCode = con.getResponseCode();
            System.out.println("Código de respuesta: " + responseCode);

            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                StringBuilder response = new StringBuilder();
                // The response is read as UTF-8, and line breaks are dropped because readLine
                // strips them and lines are appended with no separator.
                try(BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))){
                    String inputLine;
                    while((inputLine=in.readLine())!=null){
                        response.append(inputLine);
                    }
                    System.out.println("Respuesta del servidor: " + response.toString());
                }
                con.disconnect();
                return response.toString();
            } else {
                StringBuilder response = new StringBuilder();
                // For non-success codes the body comes from the error stream, which is null when
                // the server sent no body; that reads as an empty body.
                InputStream errorStream = con.getErrorStream() == null ? InputStream.nullInputStream() : con.getErrorStream();
                try(BufferedReader in = new BufferedReader(new InputStreamReader(errorStream, StandardCharsets.UTF_8))){

                    String inputLine = in.readLine();
                    // A 500 with an empty body is replaced by a fixed JSON error object so the
                    // caller still gets text; any other failing status with no body returns an
                    // empty string.
                    if (responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR && inputLine == null){
                        response.append("{\"ok\": false,\"error\": \"Error interno del servidor reprocesar el documento.\"}");
                    }
                    while (inputLine != null) {
                        response.append(inputLine);
                        inputLine = in.readLine();
                    }
                    System.out.println("Respuesta del servidor: " + response.toString());
                }

                con.disconnect();
                return response.toString(); // Devuelve la respuesta como texto plano
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
