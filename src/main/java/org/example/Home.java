/*
 * Starts the app and drives certification. main builds the window and loads the settings on the
 * Swing thread, while a two-thread scheduler polls the read folder and runs the contingency
 * resend. Each poll starts at most one pass thread. A pass turns each file into certification JSON
 * by its extension and content and sends it; on success the file is deleted, on failure it moves
 * to DocumentosNoCertificados, and with no answer it is stored for contingency.
 */
package org.example;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Dictionary;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.example.Contingencia.Contingencia;
import org.example.Service.Certificacion;
import org.example.Service.Helper;
import org.example.Service.JsonCreator;
import org.example.gui.AdmonConfig;
import org.example.utils.DownloadPdf;
import org.example.utils.GetProperties;
import org.example.utils.MenuBarAlchemy;

/**
 * The start and the main window. While the general settings verify, the files in the read folder
 * are certified every few seconds by a listenerCertificacionOnPath thread, and every few minutes
 * Contingencia resends what was stored while the service couldn't be reached.
 */
public class Home extends JFrame {
    public static final String alchemyHome = System.getProperty("user.home") + "/Alchemy";
    public static final String pathContingencia = alchemyHome + "/Contingencia";
    public static final String pathErroresContingencia = alchemyHome + "/ErroresContingencia/";
    /**
     * Holds the current read pass; iniciarLectura starts a new one only after this one has ended,
     * so the scheduler never runs two passes at once.
     */
    public static Thread listenerCertificacionOnPath;
    private static final Logger LOGGER = Logger.getLogger(Home.class.getName());
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * Set on the Swing thread by main; until then windows placed relative to it center on the
     * screen.
     */
    private static Home instance;
    /**
     * The folder being read, or null while the general settings don't verify.
     */
    private static volatile File carpetaLectura;

    public Home() {
        super("Alchemy");
        new MenuBarAlchemy().CrearMenu(this, alchemyHome);
        add(new JLabel(new ImageIcon(getClass().getResource("/Logo.png"))));
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setSize(600, 400);
        setLocationRelativeTo(null);
    }

    public static Home getInstance() {
        return instance;
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            instance = new Home();
            instance.setVisible(true);
            reloadConfig();
            // Settings that don't verify leave the folder null, so the settings window is opened.
            if (carpetaLectura == null) {
                AdmonConfig.getInstance();
            }
        });
        ScheduledExecutorService programador = Executors.newScheduledThreadPool(2);
        // Each poll starts five seconds after the previous one returns; an early poll that runs
        // before reloadConfig finds a null folder and does nothing.
        programador.scheduleWithFixedDelay(Home::iniciarLectura, 5, 5, TimeUnit.SECONDS);
        // Contingency starts at once and repeats two minutes after each run ends; an exception
        // escaping a run cancels its later runs, as the executor does for any periodic task.
        programador.scheduleWithFixedDelay(() -> new Contingencia().run(), 0, 2, TimeUnit.MINUTES);
    }

    /**
     * Reads the general settings again: the read folder is PATH when LECTURA is CUSTOM, else
     * Certificador under alchemyHome.
     */
    public static void reloadConfig() {
        GetProperties properties = new GetProperties();
        if (!properties.verificarConfiguracion()) {
            carpetaLectura = null;
            return;
        }
        Map<String, String> propiedades = properties.getProperties();
        // A missing LECTURA falls to the default: LECTURA=CUSTOM with PATH=/datos/entrada reads
        // /datos/entrada, while any other value reads alchemyHome/Certificador.
        carpetaLectura = "CUSTOM".equals(propiedades.get("LECTURA"))
                ? new File(propiedades.get("PATH")) : new File(alchemyHome, "Certificador");
    }

    private static void iniciarLectura() {
        // Read once, because the Swing thread may change the field; a pass keeps the folder it
        // started with.
        File carpeta = carpetaLectura;
        if (carpeta != null && (listenerCertificacionOnPath == null || !listenerCertificacionOnPath.isAlive())) {
            listenerCertificacionOnPath = new Thread(() -> procesarCarpeta(carpeta));
            listenerCertificacionOnPath.start();
        }
    }

    static void procesarCarpeta(File carpeta) {
        File[] archivos = carpeta.listFiles(File::isFile);
        if (archivos != null) {
            for (File archivo : archivos) {
                procesarArchivo(archivo);
            }
        }
    }

    private static void procesarArchivo(File archivo) {
        String nombre = archivo.getName();
        // Strips only the last extension: venta.01.xml gives venta.01, and a name without a dot
        // stays whole.
        String identificador = nombre.replaceFirst("[.][^.]+$", "");
        JsonCreator jsonCreator = new JsonCreator();
        String json = null;
        try {
            if (nombre.endsWith(".txt") || nombre.endsWith(".json")) {
                json = jsonCreator.crearJson(archivo);
            } else if (!nombre.endsWith(".xml")) {
                return;
            } else if (Helper.getXmlValue(archivo, "General", "VAT_Number") != null) {
                json = jsonCreator.processSimpleLogicomXmlFiles(archivo);
            } else {
                Dictionary<String, Object> datos = jsonCreator.processMicomiXmlFiles(archivo);
                json = (String) datos.get("JsonSimplificado");
                identificador = String.valueOf(datos.get("Identificador"));
            }
        } catch (Exception e) {
            // A failed build leaves json null, which sends the file to DocumentosNoCertificados
            // below.
            LOGGER.log(Level.SEVERE, "No se pudo crear el documento de " + nombre + ": " + e.getMessage());
        }
        try {
            if (json == null) {
                mover(archivo, "DocumentosNoCertificados");
                return;
            }
            String respuesta = new Certificacion().certificar(json, identificador);
            // No answer stores only the documento part of the JSON for Contingencia to resend.
            if (respuesta == null) {
                new Contingencia().crearContingencia(MAPPER.readTree(json).get("documento").toString(), identificador, archivo);
                return;
            }
            JsonNode nodo;
            try {
                nodo = MAPPER.readTree(respuesta);
            } catch (IOException e) {
                // An answer that isn't JSON becomes a missing node whose ok reads false, so it is
                // filed as an error with its raw text.
                nodo = MAPPER.missingNode();
            }
            boolean ok = nodo.path("ok").asBoolean();
            String carpeta = ok ? "ResultadosCertificador" : "ErroresCertificador";
            // Files.writeString creates no folders; if the target folder is missing, the
            // IOException is logged and the file stays for the next pass.
            Files.writeString(Path.of(alchemyHome, carpeta, identificador + "_response.json"), respuesta);
            if (!ok) {
                mover(archivo, "DocumentosNoCertificados");
                return;
            }
            // asText(null) yields null when pdf_path is absent, so no download is tried.
            String pdfPath = nodo.path("pdf_path").asText(null);
            if (pdfPath != null) {
                new DownloadPdf().download(pdfPath, alchemyHome + "/ResultadosCertificadorPDF/" + identificador + ".pdf");
            }
            // Deleting last means that any earlier IOException leaves the file in place for the
            // next pass.
            Files.delete(archivo.toPath());
        } catch (IOException e) {
            LOGGER.log(Level.SEVERE, "Error al procesar " + nombre + ": " + e.getMessage(), e);
        }
    }

    private static void mover(File archivo, String carpeta) throws IOException {
        Files.move(archivo.toPath(), Path.of(alchemyHome, carpeta, archivo.getName()), StandardCopyOption.REPLACE_EXISTING);
    }
}
