package org.example.utils;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.example.Home;

/**
 * Asks the update address, the JVM system property alchemy.actualizacion, for the latest
 * version, and downloads it into ~/Alchemy.
 */
public class UpdatedAlchemy {
    private static final Logger LOGGER = Logger.getLogger(UpdatedAlchemy.class.getName());
    private final String urlActualizacion = System.getProperty("alchemy.actualizacion",
            "https://actualizaciones.alchemy.example/api/v1/version");

    /**
     * The latest version's information, its "version" as a Double; empty when it can't be read.
     */
    public Map<String, Object> getVersionLatest() {
        Map<String, Object> datos = new HashMap<>();
        try {
            datos = new ObjectMapper().readValue(new URL(urlActualizacion), Map.class);
            datos.put("version", ((Number) datos.get("version")).doubleValue());
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "No se pudo consultar la última versión: " + e.getMessage());
            JOptionPane.showMessageDialog(Home.getInstance(), "No se pudo consultar la última versión de Alchemy.", "Actualizacion", JOptionPane.ERROR_MESSAGE);
            datos.clear();
        }
        return datos;
    }

    /**
     * True when the running version is the latest one or newer, or when the latest is unknown.
     */
    public boolean isUpdated(Double versionLatest) {
        return versionLatest == null || About.VERSION >= versionLatest;
    }

    public void descargarArchivo(String url) {
        File destino = new File(Home.alchemyHome, url.substring(url.lastIndexOf('/') + 1));
        new DownloadPdf().download(url, destino.getPath());
        if (destino.exists()) {
            JOptionPane.showMessageDialog(Home.getInstance(), "La actualización se descargó en:\n" + destino.getPath(), "Actualizacion", JOptionPane.INFORMATION_MESSAGE);
        } else {
            JOptionPane.showMessageDialog(Home.getInstance(), "No se pudo descargar la actualización.", "Actualizacion", JOptionPane.ERROR_MESSAGE);
        }
    }
}
