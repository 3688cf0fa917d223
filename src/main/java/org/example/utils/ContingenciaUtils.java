/*
 * Checks what contingency work needs: that the signing certificate file exists under
 * Home.alchemyHome, what text it holds, and whether an outbound HTTPS request succeeds. The three
 * methods share only the fixed certificate path and the logger, so callers can test
 * existCertificate before reading the file.
 */
package org.example.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.example.Home;

public class ContingenciaUtils {
    String userHomeDir = System.getProperty("user.home");
    private Logger contingenciaLogger = Logger.getLogger(ContingenciaUtils.class.getName());
    /**
     * Built when the instance is created, so Home.alchemyHome must already hold its value then; a
     * later change does not reach this object.
     */
    private final String certificateFilePath = Home.alchemyHome + "/certificado.crt";
    public String leerArchivoCRT() {
        File archivo = new File(certificateFilePath);
        // A missing file is only logged here; the FileInputStream below then throws
        // FileNotFoundException, which is caught, so the method returns an empty string.
        if (!archivo.exists()) {
            contingenciaLogger.log(Level.SEVERE,"El certificado de firma no existe, validar.");
        }
        StringBuilder contenido = new StringBuilder();
        try (FileInputStream fileInputStream = new FileInputStream(archivo);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream))) {
            String linea;
            while ((linea = bufferedReader.readLine()) != null) {
                contenido.append(linea).append("\n");
            }
        } catch (FileNotFoundException e) {
            contingenciaLogger.log(Level.SEVERE,"Error al abrir el certificado: " + e.getMessage());
        } catch (IOException e) {
            contingenciaLogger.log(Level.SEVERE,"Error al leer el contenido del certificado: " + e.getMessage());
        }
        return contenido.toString();
    }
    public boolean isInternetAvailable(){
        try{
            // System.setProperty changes a JVM-wide setting, so it applies to every later HTTPS
            // connection in the process, not only this check.
            System.setProperty("https.protocols", "TLSv1.2"); // fuerza usar TLS 1.2
            URL url = new URL("https://www.google.com");
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            int status = con.getResponseCode();

            // Only status 200 counts as online; any other status returns false, while timeouts and
            // DNS failures end in the catch block.
            if(status!=HttpURLConnection.HTTP_OK){
                System.out.println("Error al conectar con el servidor");
                return false;
            } else {
                contingenciaLogger.info("Conexión exitosa con el servidor");
                return true;
            }
        }catch (Exception ex){
            contingenciaLogger.log(Level.SEVERE, "Sin conexión a internet, on: "+ ex.getMessage());
            return false;
        }
    }
    public boolean existCertificate(){
        File file = new File(certificateFilePath);
        return file.exists();
    }

}
