/*
 * Builds the fixtures the tests share, all rooted at Home.alchemyHome. alchemyLimpio wipes that
 * directory and recreates every folder in CARPETAS, and configuracion then writes the general
 * settings file into it, so a test cleans first and configures second. The server helpers start a
 * JDK HttpServer on a free port and write replies. cerrarDialogos starts a background thread that
 * records the message of each showing option-pane dialog and disposes it, so GUI code under test
 * does not wait for a click.
 */
package org.example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * What the tests share: a clean ~/Alchemy under target/, a small HTTP server, the sample files
 * and a closer for the message dialogs.
 */
public class Pruebas {
    /**
     * These folders are recreated empty on every clean; a test that needs one missing deletes it
     * afterwards.
     */
    public static final String[] CARPETAS = {"Certificador", "ResultadosCertificador", "ResultadosCertificadorPDF",
            "DocumentosNoCertificados", "ErroresCertificador", "Contingencia", "ErroresContingencia"};

    public static File alchemyLimpio() throws IOException {
        File home = new File(Home.alchemyHome);
        if (home.exists()) {
            // The paths are sorted in reverse so that children come before their parent, because
            // File.delete removes only empty directories.
            try (var rutas = Files.walk(home.toPath())) {
                rutas.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        for (String carpeta : CARPETAS) {
            // mkdirs also creates the home directory itself when it does not exist yet.
            new File(home, carpeta).mkdirs();
        }
        return home;
    }

    public static void configuracion(String urlCertificacion) throws IOException {
        // The whole file is overwritten with fixed values, and only the certification URL varies;
        // an empty argument leaves URL_CERTIFICACION with no value.
        escribir(new File(Home.alchemyHome, "configuracionesGenerales.txt"), "LLAVE=llave\nUSUARIO=usuario\nURL_CERTIFICACION="
                + urlCertificacion + "\nURL_INVALIDACION=http://localhost/invalidar\nLECTURA=DEFAULT\n");
    }

    public static File escribir(File archivo, String texto) throws IOException {
        Files.writeString(archivo.toPath(), texto);
        return archivo;
    }

    public static File muestra(String nombre) {
        // This is a relative path, resolved against the working directory.
        return new File("src/test/resources", nombre);
    }

    public static String leer(File archivo) throws IOException {
        return Files.readString(archivo.toPath());
    }

    /**
     * A server on a free local port; its address is http://localhost:<port>.
     */
    public static HttpServer servidor(HttpHandler manejador) throws IOException {
        // Port 0 asks the system for any free port, and a backlog of 0 uses the system default.
        HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // A single context at / receives every path, so each handler branches on the path itself.
        servidor.createContext("/", manejador);
        servidor.start();
        return servidor;
    }

    public static String direccion(HttpServer servidor) {
        return "http://localhost:" + servidor.getAddress().getPort();
    }

    public static void responder(HttpExchange intercambio, int estado, String cuerpo) throws IOException {
        byte[] bytes = cuerpo.getBytes(StandardCharsets.UTF_8);
        // For sendResponseHeaders, -1 means no body, while 0 would mean a chunked body, so an
        // empty reply needs -1.
        intercambio.sendResponseHeaders(estado, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = intercambio.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * The list is shared by all callers, filled by the closer thread and cleared on each
     * cerrarDialogos call; the copy-on-write list lets the test thread read it while that thread
     * appends.
     */
    private static final List<Object> MENSAJES = new CopyOnWriteArrayList<>();
    private static Thread cerrador;

    /**
     * Closes every message dialog that opens from now on; the list returned keeps their messages.
     */
    public static synchronized List<Object> cerrarDialogos() {
        MENSAJES.clear();
        // At most one closer thread is ever started; later calls only clear the list.
        if (cerrador == null) {
            cerrador = new Thread(() -> {
                while (true) {
                    for (Window ventana : Window.getWindows()) {
                        // Only dialogs whose first content component is a JOptionPane are recorded
                        // and disposed; any other window stays open.
                        if (ventana instanceof JDialog dialogo && dialogo.isShowing()
                                && dialogo.getContentPane().getComponent(0) instanceof JOptionPane panel) {
                            MENSAJES.add(panel.getMessage());
                            dialogo.dispose();
                        }
                    }
                    try {
                        // The thread polls every 50 ms and stops only when interrupted.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            });
            // A daemon thread does not keep the JVM running after the tests finish.
            cerrador.setDaemon(true);
            cerrador.start();
        }
        return MENSAJES;
    }

    @SuppressWarnings("unchecked")
    public static <T> T campo(Object objeto, String nombre) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own class, not at superclasses. The cast to
        // T is unchecked, so a wrong type fails with ClassCastException at the caller's
        // assignment.
        Field campo = objeto.getClass().getDeclaredField(nombre);
        campo.setAccessible(true);
        return (T) campo.get(objeto);
    }
}
