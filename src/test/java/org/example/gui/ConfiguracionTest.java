/*
 * Drives the two settings windows and the PDF-folder menu entry through a real Home menu bar. Menu
 * items are found by their label, the open window is found among Window.getWindows(), and private
 * controls are filled and pressed through reflection. Each test cleans the home and calls
 * cerrarDialogos before any click, then checks the recorded messages by position along with the
 * files written. A save is also tried after the settings file has been replaced by a directory, to
 * reach the failure message.
 */
package org.example.gui;

import static org.example.Pruebas.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.example.Home;
import org.example.utils.GetProperties;
import org.junit.jupiter.api.Test;

/**
 * The settings windows, opened from the main window's menu as the user does.
 */
class ConfiguracionTest {
    /**
     * These are field names of ContigenciaConfig that the test also expects as the keys in
     * contingencia.txt.
     */
    private static final String[] CLAVES = {"correlativo", "ambiente", "nrc", "nit", "nombre", "nombreComercial",
            "tipoEstablecimiento", "codigoEstablecimiento", "codigoActividad", "correo", "telefono",
            "descripcionActividad", "departamento", "municipio", "complemento"};

    @Test
    void configuracionGeneral() throws Exception {
        File home = alchemyLimpio();
        configuracion("http://localhost/certificar");
        // The closer is started before any click, so the message list starts empty and its indexes
        // follow the order of the clicks.
        List<Object> mensajes = cerrarDialogos();
        JMenuBar menu = new Home().getJMenuBar();
        opcion(menu, "General").doClick();
        AdmonConfig ventana = abierta(AdmonConfig.class);
        JTextField llave = campo(ventana, "llaveText");
        assertEquals("llave", llave.getText());
        assertEquals("http://localhost/certificar", ((JTextField) campo(ventana, "certText")).getText());
        // Only the key, the reading mode and the path change; USUARIO is checked later to show it
        // survives the save.
        llave.setText("otra");
        ((JComboBox<?>) campo(ventana, "rutaCombo")).setSelectedItem("CUSTOM");
        ((JTextField) campo(ventana, "pathText")).setText("C:\\POS\\salida");
        ((JButton) campo(ventana, "saveButton")).doClick();
        ventana.dispose();

        assertEquals("LA CONFIGURACIÓN SE HA REALIZADO EXITOSAMENTE.", mensajes.get(0));
        // Saving also creates ResultadosInvalidadorPDF, which is not among the folders a clean
        // home has.
        assertTrue(new File(home, "ResultadosInvalidadorPDF").isDirectory());
        Map<String, String> propiedades = new GetProperties().getProperties();
        assertEquals("otra", propiedades.get("LLAVE"));
        assertEquals("usuario", propiedades.get("USUARIO"));
        assertEquals("CUSTOM", propiedades.get("LECTURA"));
        assertEquals("C:\\POS\\salida", propiedades.get("PATH"));

        // Reopening the window reads the saved file, so the custom path and mode must show up in
        // the new window.
        opcion(menu, "General").doClick();
        ventana = abierta(AdmonConfig.class);
        assertEquals("C:\\POS\\salida", ((JTextField) campo(ventana, "pathText")).getText());
        assertEquals("CUSTOM", ((JComboBox<?>) campo(ventana, "rutaCombo")).getSelectedItem());

        File archivo = new File(home, "configuracionesGenerales.txt");
        // A directory with the file's name makes the write fail, and && stops the check if the
        // delete fails.
        assertTrue(archivo.delete() && archivo.mkdir());
        ((JButton) campo(ventana, "saveButton")).doClick();
        assertEquals("NO SE PUDO GUARDAR LA CONFIGURACIÓN.", mensajes.get(1));
        ventana.dispose();
    }

    @Test
    void configuracionContingencia() throws Exception {
        File home = alchemyLimpio();
        List<Object> mensajes = cerrarDialogos();
        JMenuBar menu = new Home().getJMenuBar();
        opcion(menu, "Contingencia").doClick();
        ContigenciaConfig ventana = abierta(ContigenciaConfig.class);
        // complemento is left empty, so the first save breaks the rule that every field is
        // required.
        for (String clave : CLAVES) {
            ((JTextField) campo(ventana, clave)).setText(clave.equals("complemento") ? "" : "v-" + clave);
        }
        JButton guardar = campo(ventana, "guardarButton");
        guardar.doClick();
        assertEquals("Todos los campos son obligatorios", mensajes.get(0));
        // A rejected save writes nothing.
        assertFalse(new File(home, "contingencia.txt").exists());

        ((JTextField) campo(ventana, "complemento")).setText("v-complemento");
        guardar.doClick();
        // With every field set, the save goes through and is followed by a warning that no signing
        // certificate was found; the window then closes.
        assertTrue(mensajes.get(1).toString().startsWith("No se ha encontrado el certificado de firma"));
        assertFalse(ventana.isDisplayable());
        Map<String, String> guardado = new GetProperties().getPropertiesContingencia();
        // The file holds exactly the fifteen keys, with no extras.
        assertEquals(CLAVES.length, guardado.size());

        opcion(menu, "Contingencia").doClick();
        ventana = abierta(ContigenciaConfig.class);
        for (String clave : CLAVES) {
            assertEquals("v-" + clave, guardado.get(clave));
            assertEquals("v-" + clave, ((JTextField) campo(ventana, clave)).getText());
        }
        File archivo = new File(home, "contingencia.txt");
        assertTrue(archivo.delete() && archivo.mkdir());
        ((JButton) campo(ventana, "guardarButton")).doClick();
        // Index 3 means one more message, at index 2, is expected between the previous save and
        // this one.
        assertTrue(mensajes.get(3).toString().startsWith("No se pudo guardar la configuración"));
        // A failed write leaves the window open.
        assertTrue(ventana.isDisplayable());
        ventana.dispose();
    }

    @Test
    void abrirLaCarpetaDePdf() throws Exception {
        File home = alchemyLimpio();
        List<Object> mensajes = cerrarDialogos();
        // delete works here because the folder is empty after cleaning; with the folder gone,
        // Abrir has nothing to show.
        assertTrue(new File(home, "ResultadosCertificadorPDF").delete());
        opcion(new Home().getJMenuBar(), "Abrir").doClick();
        // Says that the folder is missing, or that this system can't open it.
        assertEquals(1, mensajes.size());
    }

    /**
     * Searches the top-level menus in order and returns the first item whose label matches
     * exactly; a label that is not found fails the test.
     */
    private static JMenuItem opcion(JMenuBar menu, String texto) {
        for (int i = 0; i < menu.getMenuCount(); i++) {
            JMenuItem opcion = buscar(menu.getMenu(i), texto);
            if (opcion != null) {
                return opcion;
            }
        }
        throw new AssertionError("Sin la opción " + texto);
    }

    /**
     * The search goes depth-first into submenus. A JMenu is also a JMenuItem, so a submenu whose
     * own label matches is returned when none of its items do.
     */
    private static JMenuItem buscar(JMenu menu, String texto) {
        for (Component componente : menu.getMenuComponents()) {
            if (componente instanceof JMenu submenu && buscar(submenu, texto) != null) {
                return buscar(submenu, texto);
            }
            if (componente instanceof JMenuItem opcion && opcion.getText().equals(texto)) {
                return opcion;
            }
        }
        return null;
    }

    /**
     * Keeps the last showing window of the class in Window.getWindows() order, which skips windows
     * already disposed; if none is showing, the test fails with the class name.
     */
    private static <T extends Window> T abierta(Class<T> clase) {
        T encontrada = null;
        for (Window ventana : Window.getWindows()) {
            if (clase.isInstance(ventana) && ventana.isShowing()) {
                encontrada = clase.cast(ventana);
            }
        }
        assertNotNull(encontrada, clase.getSimpleName());
        return encontrada;
    }
}
