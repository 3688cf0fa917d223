/*
 * Edits the contingency settings in a fixed-size window and saves them as key=value lines to
 * contingencia.txt under Home.alchemyHome. Each constructor runs $$$setupUI$$$ before init,
 * because init sets the content pane and reads and wires components that stay null until the
 * layout has built them. When a ConfigValues is supplied, init fills the fifteen text fields from
 * it, using the same fifteen keys that the save handler writes. Saving requires every field to be
 * non-empty and warns, without stopping, when the signing certificate is absent. The window closes
 * only after the file has been written; Cancel closes it without writing.
 */
package org.example.gui;

import static com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER;
import static com.intellij.uiDesigner.core.GridConstraints.ANCHOR_WEST;
import static com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL;
import static com.intellij.uiDesigner.core.GridConstraints.FILL_NONE;
import static com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW;
import static com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_SHRINK;
import static com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED;
import static com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_WANT_GROW;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.example.Home;
import org.example.utils.ConfigValues;

/**
 * A standalone frame rather than a modal dialog, so it does not block the Home window it is
 * centred on.
 */
public class ContigenciaConfig extends JFrame{
    private JTextField correlativo;
    private JTextField ambiente;
    private JButton cancelarButton;
    private JButton guardarButton;
    private JLabel lCorrelativo;
    private JLabel lAmbiente;
    private JLabel lNrc;
    private JLabel lNit;
    private JLabel lnombre;
    private JLabel lNombreComercial;
    private JLabel lTipoEstablecimiento;
    private JLabel lCodigoEstablecimientoMh;
    private JLabel lCodigoActividad;
    private JLabel lCorreo;
    private JLabel lTelefono;
    private JLabel lDescripcionActividad;
    private JLabel lDepartamento;
    private JTextField nrc;
    private JTextField nit;
    private JTextField nombre;
    private JTextField nombreComercial;
    private JTextField tipoEstablecimiento;
    private JTextField codigoEstablecimiento;
    private JTextField correo;
    private JTextField telefono;
    private JTextField descripcionActividad;
    private JTextField departamento;
    private JLabel lMunicipio;
    private JTextField municipio;
    private JLabel lComplemento;
    private JTextField complemento;
    private JTextField codigoActividad;
    private JPanel jPanel;
    /**
     * Source of the initial field values. It stays null with the no-argument constructor, and init
     * then leaves every field empty.
     */
    private ConfigValues configValues;
    /**
     * Only checked for existence on save, as Home.alchemyHome followed by /certificado.crt. Its
     * absence triggers a warning but does not block writing contingencia.txt.
     */
    private final String certificadoFirmaPath = Home.alchemyHome +"/certificado.crt";

    /**
     * Opens an empty form. configValues is still null here, so init skips the prefill block.
     */
    public ContigenciaConfig(){
        super("Configuración");
        this.$$$setupUI$$$();
        this.init();
    }
    /**
     * Opens the form prefilled from configValues. Each key is read through getValue and written
     * straight into the field of the same name.
     */
    public ContigenciaConfig(ConfigValues configValues){
        super("Configuración");
        this.$$$setupUI$$$();
        // Must be assigned before init runs, since init checks this field to decide whether to
        // prefill.
        this.configValues = configValues;
        this.init();


    }
    /**
     * Builds the window state and attaches the button handlers. It is only meaningful after
     * $$$setupUI$$$ has created jPanel and the fields. Calling it again would register a second
     * pair of listeners, so a click would then run each action twice.
     */
    public void init() {
        System.out.println("Iniciando configuración de contingencia...");
        // Replaces the frame's default content pane with the grid panel built in $$$setupUI$$$.
        // Without it the frame would show nothing.
        this.setContentPane(this.jPanel);
        // Closing with the title bar button releases only this window, matching what Cancel does,
        // rather than ending the application.
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // The keys read here match, one for one, the keys written into content by the save
        // handler. Renaming one side without the other would stop that field from being restored.
        if(this.configValues != null) {
            System.out.println("Cargando configuración de contingencia...");
            this.correlativo.setText(this.configValues.getValue("correlativo"));
            this.ambiente.setText(this.configValues.getValue("ambiente"));
            this.nrc.setText(this.configValues.getValue("nrc"));
            this.nit.setText(this.configValues.getValue("nit"));
            this.nombre.setText(this.configValues.getValue("nombre"));
            this.nombreComercial.setText(this.configValues.getValue("nombreComercial"));
            this.tipoEstablecimiento.setText(this.configValues.getValue("tipoEstablecimiento"));
            this.codigoEstablecimiento.setText(this.configValues.getValue("codigoEstablecimiento"));
            this.codigoActividad.setText(this.configValues.getValue("codigoActividad"));
            this.correo.setText(this.configValues.getValue("correo"));
            this.telefono.setText(this.configValues.getValue("telefono"));
            this.descripcionActividad.setText(this.configValues.getValue("descripcionActividad"));
            this.departamento.setText(this.configValues.getValue("departamento"));
            this.municipio.setText(this.configValues.getValue("municipio"));
            this.complemento.setText(this.configValues.getValue("complemento"));
        }
        // Fixed at 400 by 600 pixels and, two lines below, made non-resizable, so the 17-row grid
        // has to fit in this height.
        this.setSize(400, 600);
        // Centres the window over the Home instance; the message dialogs below are parented to the
        // same window.
        this.setLocationRelativeTo(Home.getInstance());
        // Overrides the Configuración title passed to super in both constructors, so the window
        // actually shows AlchemyDoc.
        this.setTitle("AlchemyDoc");
        this.setResizable(false);
        this.setVisible(true);
        // Cancel discards any edits. Nothing is written, and previously saved values are left as
        // they were.
        this.cancelarButton.addActionListener(e -> this.dispose());
        // Save runs in order: log the values, validate, check for the certificate, build the text,
        // ensure the directory exists, write the file, close. An early return leaves the window
        // open with the user's input intact.
        this.guardarButton.addActionListener(e -> {
            // Every value, including contact details, is echoed to standard output before
            // validation, so the log shows rejected input as well.
            System.out.println("Guardando configuración...");
            System.out.println("Correlativo: " + this.correlativo.getText());
            System.out.println("Ambiente: " + this.ambiente.getText());
            System.out.println("NRC: " + this.nrc.getText());
            System.out.println("NIT: " + this.nit.getText());
            System.out.println("Nombre: " + this.nombre.getText());
            System.out.println("Nombre comercial: " + this.nombreComercial.getText());
            System.out.println("Tipo establecimiento: " + this.tipoEstablecimiento.getText());
            System.out.println("Código establecimiento MH: " + this.codigoEstablecimiento.getText());
            System.out.println("Código actividad: " + this.codigoActividad.getText());
            System.out.println("Correo: " + this.correo.getText());
            System.out.println("Teléfono: " + this.telefono.getText());
            System.out.println("Descripción actividad: " + this.descripcionActividad.getText());
            System.out.println("Departamento: " + this.departamento.getText());
            System.out.println("Municipio: " + this.municipio.getText());
            System.out.println("Complemento: " + this.complemento.getText());
            // Rejects the save if any field is empty, for example a blank Municipio while
            // everything else is filled. Only empty text is rejected; a field holding just spaces
            // passes and is saved as spaces.
            if(this.correlativo.getText().isEmpty() || this.ambiente.getText().isEmpty() || this.nrc.getText().isEmpty() || this.nit.getText().isEmpty() || this.nombre.getText().isEmpty() || this.nombreComercial.getText().isEmpty() || this.tipoEstablecimiento.getText().isEmpty() || this.codigoEstablecimiento.getText().isEmpty() || this.codigoActividad.getText().isEmpty() || this.codigoActividad.getText().isEmpty() || this.correo.getText().isEmpty() || this.telefono.getText().isEmpty() || this.descripcionActividad.getText().isEmpty() || this.departamento.getText().isEmpty() || this.municipio.getText().isEmpty() || this.complemento.getText().isEmpty()) {
                JOptionPane.showMessageDialog(Home.getInstance(), "Todos los campos son obligatorios", "Notificación", JOptionPane.WARNING_MESSAGE);
                return;
            }
            // A missing certificate is reported but not fatal. After the warning is dismissed,
            // execution continues and the file is still written.
            if(Files.notExists(Paths.get(this.certificadoFirmaPath))){
                JOptionPane.showMessageDialog(Home.getInstance(), "No se ha encontrado el certificado de firma, sin este las contigencias no seran generadas correctamente.", "Notificación", JOptionPane.WARNING_MESSAGE);
            }
            // One key=value pair per line, each ending in a newline, in the same order as the form
            // rows. Values are inserted exactly as typed, with no escaping or trimming.
            String content = "correlativo=" + this.correlativo.getText() + "\n" +
                             "ambiente=" + this.ambiente.getText() + "\n" +
                             "nrc=" + this.nrc.getText() + "\n" +
                             "nit=" + this.nit.getText() + "\n" +
                             "nombre=" + this.nombre.getText() + "\n" +
                             "nombreComercial=" + this.nombreComercial.getText() + "\n" +
                             "tipoEstablecimiento=" + this.tipoEstablecimiento.getText() + "\n" +
                             "codigoEstablecimiento=" + this.codigoEstablecimiento.getText() + "\n" +
                             "codigoActividad=" + this.codigoActividad.getText() + "\n" +
                             "correo=" + this.correo.getText() + "\n" +
                             "telefono=" + this.telefono.getText() + "\n" +
                             "descripcionActividad=" + this.descripcionActividad.getText() + "\n" +
                             "departamento=" + this.departamento.getText() + "\n" +
                             "municipio=" + this.municipio.getText() + "\n" +
                             "complemento=" + this.complemento.getText() + "\n";
            String fileName = "contingencia.txt";
            // The target path is built by joining Home.alchemyHome, a slash and contingencia.txt.
            // An existing file at that path is replaced, not appended to.
            String configFilePath = Home.alchemyHome + "/"+fileName;
            String directoryPath = Home.alchemyHome;
            // Creates Home.alchemyHome and any missing parents, so that the FileWriter below has a
            // folder to write into.
            try {
                Path path = Paths.get(directoryPath);
                if (!Files.exists(path)) {
                    Files.createDirectories(path);
                }
            } catch (IOException exception) {
                // A failure here is only printed, and the write is still attempted. If the folder
                // really is missing, that write fails too and its own handler shows the error
                // dialog.
                exception.printStackTrace();
            }

            // FileWriter opens the file in overwrite mode with the platform default charset, so
            // accented values are encoded in that charset. try-with-resources closes the writer,
            // and so flushes the buffer, before the success path runs.
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(configFilePath))) {
                writer.write(content);
            } catch (IOException exception) {
                exception.printStackTrace();
                // The window stays open with what was entered.
                JOptionPane.showMessageDialog(Home.getInstance(), "No se pudo guardar la configuración: " + exception.getMessage(), "Notificación", JOptionPane.ERROR_MESSAGE);
                return;
            }

            System.out.println("El archivo se ha escrito exitosamente.");
            // Reached only after a successful write, so the window closes only once the settings
            // are on disk.
            this.dispose();
        });
    }

    // Builds the form layout: labels in column 0, fields in column 1, buttons in the last row.
    private void $$$setupUI$$$() {
        // The panel becomes both the content pane and the value of $$$getRootComponent$$$, so it
        // must exist before init runs.
        this.jPanel = new JPanel();
        // 17 rows by 2 columns: rows 0 to 15 hold the label and field pairs, and row 16 holds the
        // buttons. The -1 gaps mean the default spacing, and the two false flags let rows and
        // columns size independently.
        this.jPanel.setLayout(new GridLayoutManager(17, 2, new Insets(2, 4, 2, 4), -1, -1, false, false));
        // A lowered bevel with a null title, so the border frames the form without a heading.
        this.jPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLoweredBevelBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        this.lNrc = new JLabel();
        this.lNrc.setText("NRC");
        // The labels are anchored west, with an indent of 2 and fixed sizes, so they stay
        // left-aligned and do not stretch.
        this.jPanel.add(this.lNrc, new GridConstraints(2, 0, 1, 1, ANCHOR_WEST, FILL_NONE, SIZEPOLICY_FIXED, SIZEPOLICY_FIXED, null, null, null, 2));
        this.lNit = new JLabel();
        this.lNit.setText("NIT");
        this.jPanel.add(this.lNit, new GridConstraints(3, 0, 1, 1, ANCHOR_WEST, FILL_NONE, SIZEPOLICY_FIXED, SIZEPOLICY_FIXED, null, null, null, 2));
        this.nrc = new JTextField();
        // The fields fill horizontally and want to grow, so they take the spare width. The
        // preferred width is 150 px, and -1 leaves the height to the component.
        this.jPanel.add(this.nrc, new GridConstraints(2, 1, 1, 1, ANCHOR_WEST, FILL_HORIZONTAL, SIZEPOLICY_CAN_GROW | SIZEPOLICY_WANT_GROW, SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        this.ambiente = new JTextField();
        this.jPanel.add(this.ambiente, new GridConstraints(1, 1, 1, 1, ANCHOR_WEST, FILL_HORIZONTAL, SIZEPOLICY_CAN_GROW | SIZEPOLICY_WANT_GROW, SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        this.correlativo = new JTextField();
        this.correlativo.setAlignmentX(Component.LEFT_ALIGNMENT);
        this.correlativo.setAlignmentY(Component.TOP_ALIGNMENT);
        this.correlativo.setMargin(new Insets(2, 6, 2, 6));
        // Unlike the other fields, this one is anchored at the center. Since it also fills
        // horizontally, it still spans the column.
        this.jPanel.add(this.correlativo, new GridConstraints(0, 1, 1, 1, ANCHOR_CENTER, FILL_HORIZONTAL, SIZEPOLICY_CAN_GROW | SIZEPOLICY_WANT_GROW, SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        this.lCorrelativo = new JLabel();
        this.lCorrelativo.setText("Correlativo");
        this.jPanel.add(this.lCorrelativo, new GridConstraints(0, 0, 1, 1, ANCHOR_WEST, FILL_NONE, SIZEPOLICY_FIXED, SIZEPOLICY_FIXED, null, null, null, 2));
        this.nit = new JTextField();
        this.jPanel.add(this.nit, new GridConstraints(3, 1, 1, 1, ANCHOR_WEST, FILL_HORIZONTAL, SIZEPOLICY_CAN_GROW | SIZEPOLICY_WANT_GROW, SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        this.lnombre = new JLabel();
        this.lnombre.setText("Nombre");
        this.jPanel.add(this.lnombre, new GridConstraints(4, 0, 1, 1, ANCHOR_WEST, FILL_NONE, SIZEPOLICY_FIXED, SIZEPOLICY_FIXED, null, null, null, 2));
        this.nombreComercial = new JTextField();
        // Nombre Comercial spans two rows, 5 and 6, as does its label at the end, so row 6 has no
        // pair of its own and Tipo Establecimiento starts at row 7.
        this.jPanel.add(this.nombreComercial, new GridConstraints(5, 1, 2, 1, ANCHOR_WEST, FILL_HORIZONTAL, SIZEPOLICY_CAN_GROW | SIZEPOLICY_WANT_GROW, SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        this.nombre = new JTextField();
        this.jPanel.add(this.nombre, new GridConstraints(4, 1, 1, 1, ANCHOR_WEST, FILL_HORIZONTAL, SIZEPOLICY_CAN_GROW | SIZEPOLICY_WANT_GROW, SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        this.lTipoEstablecimiento = new JLabel();
        this.lTipoEstablecimiento.setText("Tipo Establecimiento");
        this.jPanel.add(this.lTipoEstablecimiento, new GridConstraints(7, 0, 1, 1, ANCHOR_WEST, FILL_NONE, SIZEPOLICY_FIXED, SIZEPOLICY_FIXED, null, null, null, 2));
        this.tipoEstablecimiento = new JTextField();
        this.jPanel.add(this.tipoEstablecimiento, new GridConstraints(7, 1, 1, 1, ANCHOR_WEST, FILL_HORIZONTAL, SIZEPOLICY_CAN_GROW | SIZEPOLICY_WANT_GROW, SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        this.lCodigoEstablecimientoMh = new JLabel();
        this.lCodigoEstablecimientoMh.setText("Código Establecimiento MH");
        this.jPanel.add(this.lCodigoEstablecimientoMh, new GridConstraints(8, 0, 1, 1, ANCHOR_WEST, FILL_NONE, SIZEPOLICY_FIXED, SIZEPOLICY_FIXED, null, null, null, 2));
        this.codigoEstablecimiento = new JTextField();
        this.jPanel.add(this.codigoEstablecimiento, new GridConstraints(8, 1, 1, 1, ANCHOR_WEST, FILL_HORIZONTAL, SIZEPOLICY_CAN_GROW | SIZEPOLICY_WANT_GROW, SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        this.lCodigoActividad = new JLabel();
        this.lCodigoActividad.setText("Código de Actividad");
        this.jPanel.add(this.lCodigoActividad, new GridConstraints(9, 0, 1, 1, ANCHOR_WEST, FILL_NONE, SIZEPOLICY_FIXED, SIZEPOLICY_FIXED, null, null, null, 2));
        this.codigoActividad = new JTextField();
        // Explicitly empty, like the other fields when no ConfigValues is given, so the
        // empty-field check rejects saving until it is filled.
        this.codigoActividad.setText("");
        this.jPanel.add(this.codigoActividad, new GridConstraints(9, 1, 1, 1, ANCHOR_WEST, FILL_HORIZONTAL, SIZEPOLICY_CAN_GROW | SIZEPOLICY_WANT_GROW, SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        this.lCorreo = new JLabel();
        this.lCorreo.setText("Correo");
        this.jPanel.add(this.lCorreo, new GridConstraints(10, 0, 1, 1, ANCHOR_WEST, FILL_NONE, SIZEPOLICY_FIXED, SIZEPOLICY_FIXED, null, null, null, 2));
        this.correo = new JTextField();
        this.jPanel.add(this.correo, new GridConstraints(10, 1, 1, 1, ANCHOR_WEST, FILL_HORIZONTAL, SIZEPOLICY_CAN_GROW | SIZEPOLICY_WANT_GROW, SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        this.lTelefono = new JLabel();
        this.lTelefono.setText("Teléfono");
        this.jPanel.add(this.lTelefono, new GridConstraints(11, 0, 1, 1, ANCHOR_WEST, FILL_NONE, SIZEPOLICY_FIXED, SIZEPOLICY_FIXED, null, null, null, 2));
        this.telefono = new JTextField();
        this.jPanel.add(this.telefono, new GridConstraints(11, 1, 1, 1, ANCHOR_WEST, FILL_HORIZONTAL, SIZEPOLICY_CAN_GROW | SIZEPOLICY_WANT_GROW, SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        this.lDescripcionActividad = new JLabel();
        this.lDescripcionActividad.setText("Descripción de Actividad");
        this.jPanel.add(this.lDescripcionActividad, new GridConstraints(12, 0, 1, 1, ANCHOR_WEST, FILL_NONE, SIZEPOLICY_FIXED, SIZEPOLICY_FIXED, null, null, null, 2));
        this.descripcionActividad = new JTextField();
        this.jPanel.add(this.descripcionActividad, new GridConstraints(12, 1, 1, 1, ANCHOR_WEST, FILL_HORIZONTAL, SIZEPOLICY_CAN_GROW | SIZEPOLICY_WANT_GROW, SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        this.lDepartamento = new JLabel();
        this.lDepartamento.setText("Departamento");
        this.jPanel.add(this.lDepartamento, new GridConstraints(13, 0, 1, 1, ANCHOR_WEST, FILL_NONE, SIZEPOLICY_FIXED, SIZEPOLICY_FIXED, null, null, null, 2));
        this.departamento = new JTextField();
        this.jPanel.add(this.departamento, new GridConstraints(13, 1, 1, 1, ANCHOR_WEST, FILL_HORIZONTAL, SIZEPOLICY_CAN_GROW | SIZEPOLICY_WANT_GROW, SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        this.lMunicipio = new JLabel();
        this.lMunicipio.setText("Municipio");
        this.jPanel.add(this.lMunicipio, new GridConstraints(14, 0, 1, 1, ANCHOR_WEST, FILL_NONE, SIZEPOLICY_FIXED, SIZEPOLICY_FIXED, null, null, null, 2));
        this.municipio = new JTextField();
        this.jPanel.add(this.municipio, new GridConstraints(14, 1, 1, 1, ANCHOR_WEST, FILL_HORIZONTAL, SIZEPOLICY_CAN_GROW | SIZEPOLICY_WANT_GROW, SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        this.lComplemento = new JLabel();
        this.lComplemento.setText("Complemento");
        this.jPanel.add(this.lComplemento, new GridConstraints(15, 0, 1, 1, ANCHOR_WEST, FILL_NONE, SIZEPOLICY_FIXED, SIZEPOLICY_FIXED, null, null, null, 2));
        this.complemento = new JTextField();
        this.jPanel.add(this.complemento, new GridConstraints(15, 1, 1, 1, ANCHOR_WEST, FILL_HORIZONTAL, SIZEPOLICY_CAN_GROW | SIZEPOLICY_WANT_GROW, SIZEPOLICY_FIXED, null, new Dimension(150, -1), null));
        this.cancelarButton = new JButton();
        this.cancelarButton.setText("Cancelar");
        // Cancel also carries an indent of 1.
        this.jPanel.add(this.cancelarButton, new GridConstraints(16, 0, 1, 1, ANCHOR_CENTER, FILL_HORIZONTAL, SIZEPOLICY_CAN_SHRINK | SIZEPOLICY_CAN_GROW, SIZEPOLICY_FIXED, null, null, null, 1));
        // Save sits in column 1 under the fields, and Cancel sits in column 0 under the labels.
        // Both may shrink or grow horizontally while keeping a fixed height.
        this.guardarButton = new JButton();
        this.guardarButton.setText("Guardar");
        this.jPanel.add(this.guardarButton, new GridConstraints(16, 1, 1, 1, ANCHOR_CENTER, FILL_HORIZONTAL, SIZEPOLICY_CAN_SHRINK | SIZEPOLICY_CAN_GROW, SIZEPOLICY_FIXED, null, null, null));
        this.lAmbiente = new JLabel();
        this.lAmbiente.setText("Ambiente");
        this.jPanel.add(this.lAmbiente, new GridConstraints(1, 0, 1, 1, ANCHOR_WEST, FILL_NONE, SIZEPOLICY_FIXED, SIZEPOLICY_FIXED, null, null, null, 2));
        this.lNombreComercial = new JLabel();
        this.lNombreComercial.setText("Nombre Comercial");
        // Added last, but its constraints place it at rows 5 to 6, column 0, beside its field.
        // Insertion order does not affect where a component appears in this grid.
        this.jPanel.add(this.lNombreComercial, new GridConstraints(5, 0, 2, 1, ANCHOR_WEST, FILL_NONE, SIZEPOLICY_FIXED, SIZEPOLICY_FIXED, null, null, null, 2));
    }

    /**
     * Returns the same panel that init installs as the content pane, for code that needs the
     * form's root component.
     */
    public JComponent $$$getRootComponent$$$() {
        return this.jPanel;
    }

}
