/*
 * Loads key/value settings in Java properties format from two text files and checks that the
 * general file holds the required connection settings. Both loaders copy the entries into a new
 * HashMap and return it empty when the file can't be read; verificarConfiguracion builds on
 * getProperties.
 */
package org.example.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.example.Home;

public class GetProperties {
    private static final Logger LOGGER = Logger.getLogger(GetProperties.class.getName());
    public Map<String, String> getProperties()  {
        // Built from user.home directly, while the contingency file below uses Home.alchemyHome.
        String ruta = System.getProperty("user.home") + "/Alchemy";
        Map<String, String> lista = new HashMap<>();
        Properties propiedades = new Properties();
        try (FileInputStream archivoEntrada= new FileInputStream(ruta+"/configuracionesGenerales.txt")) {

            propiedades.load(archivoEntrada);
            propiedades.forEach((clave, valor) -> {
                lista.put(clave.toString(), valor.toString());
            });
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return lista;
    }
    public Map<String, String> getPropertiesContingencia() {
        String configFilePath = Home.alchemyHome + "/contingencia.txt";
        Map<String, String> lista = new HashMap<>();
        Properties propiedades = new Properties();
        // On first use an empty file is created and an empty map returned, so later calls load
        // that empty file and also get an empty map until entries are written to it.
        if (Files.notExists(Paths.get(configFilePath))) {
            try {
                LOGGER.info("Creando archivo de configuración de contingencia...");
                Files.createFile(Paths.get(configFilePath));

            } catch (IOException ex) {
                LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
            }
            LOGGER.info("Archivo de configuración de contingencia creado.");
            return lista;
        }
        try (FileInputStream archivoEntrada = new FileInputStream(configFilePath)) {
            propiedades.load(archivoEntrada);
            propiedades.forEach((clave, valor) -> lista.put(clave.toString(), valor.toString()));
        } catch (IOException ex) {
            LOGGER.log(Level.SEVERE, ex.getMessage(), ex);
        }
        return lista;
    }


    public boolean verificarConfiguracion() {
        Map<String, String> propiedades = getProperties();
        // Each of the four keys must be present and non-empty; Properties.load strips leading
        // blanks from a value, so a line such as LLAVE=   gives an empty value and fails the
        // check.
        if (propiedades.get("USUARIO") == null || propiedades.get("LLAVE") == null || propiedades.get("URL_CERTIFICACION") == null || propiedades.get("URL_INVALIDACION") == null) {
            return false;
        } else if (propiedades.get("USUARIO").isEmpty() || propiedades.get("LLAVE").isEmpty() || propiedades.get("URL_CERTIFICACION").isEmpty() || propiedades.get("URL_INVALIDACION").isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

}
