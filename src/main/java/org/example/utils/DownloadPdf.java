/*
 * Downloads the resource at a URL into a local file with a plain GET, streaming it through a 1 KB
 * buffer. Failures are only logged, so callers learn nothing beyond whether the target file
 * appears; a download cut short removes what it wrote.
 */
package org.example.utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DownloadPdf {
    private Logger downloadPdfLogger = Logger.getLogger(DownloadPdf.class.getName());
    public void download(String url, String path) {
        try {
            URL urlObj = new URL(url);

            HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
            String USER_AGENT = "Mozilla/5.0";
            conn.setRequestProperty("User-Agent", USER_AGENT);

            // Waits half a second before the request; an interrupt during this pause skips the
            // download and is logged by the catch below.
            Thread.sleep(500);
            conn.setRequestMethod("GET");
            int responseCode = conn.getResponseCode();

            // Only status 200 opens the output file, so for any other status nothing at path is
            // created or overwritten.
            if (responseCode == HttpURLConnection.HTTP_OK) {

                try (InputStream inputStream = conn.getInputStream();
                     FileOutputStream outputStream = new FileOutputStream(path))  {

                    int bytesRead;

                    byte[] buffer = new byte[1024];

                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                } catch (IOException ex) {
                    // A download cut short leaves no partial file at path.
                    Files.deleteIfExists(Paths.get(path));
                    throw ex;
                }
            } else {
                downloadPdfLogger.log(Level.SEVERE, "Error al descargar el pdf. {0}", "Server error: " + responseCode);
            }

        } catch (IOException | InterruptedException ex) {
            downloadPdfLogger.log(Level.SEVERE, "Error al descargar el pdf. {0}", ex.getMessage());
        }
    }
}
