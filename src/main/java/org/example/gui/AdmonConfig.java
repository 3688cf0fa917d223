/*
 * Shows a fixed-size settings window for a key, a user, certification and invalidation URLs, and a
 * read-path mode with its path, backed by the text file configuracionesGenerales.txt under
 * ~/Alchemy. Construction lays out absolutely positioned components, shows the window, then loads
 * the file into the fields. The save button creates the twelve working folders and the file when
 * they are absent, writes a FileConfig built from the fields, and calls Home.reloadConfig. The
 * path field can be edited only while the combo is not DEFAULT. Backslashes in the path are
 * doubled on write and halved on read.
 */
package org.example.gui;

import com.intellij.uiDesigner.core.GridLayoutManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.FontUIResource;
import javax.swing.text.StyleContext;

import org.example.Home;
import org.example.utils.ConfigValues;
import org.example.utils.FileConfig;
import org.example.utils.layout.RoundedBorder;

public class AdmonConfig extends JFrame {
    private JPanel mainPanel;
    private JLabel logoLabel;
    private JLabel llaveLabel;
    private JTextField llaveText;
    private JLabel userLabel;
    private JTextField userText;
    private JLabel certLabel;
    private JTextField certText;
    private JLabel invLabel;
    private JTextField invText;
    private JButton cancelButton;
    private JButton saveButton;
    private JComboBox<String> rutaCombo;
    private JLabel rutaLabel;
    private JLabel pathLabel;
    private JTextField pathText;
    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null.
     */
    ConfigValues configValues;
    private final String userHomeDir;
    private final String filePath;
    /**
     * Folder names created beneath ~/Alchemy on every save; Arrays.asList makes this a fixed-size
     * list.
     */
    private final List<String> directories;
    /**
     * Created in init before loadConfiguration, which stores IDENTIFICADOR on it;
     * saveConfiguration fills the other values on this same object before writing it.
     */
    private FileConfig configuration;
    /**
     * Used only by getInstance; neither constructor assigns it, so windows built with new are not
     * tracked here.
     */
    private static AdmonConfig instance;

    public AdmonConfig(ConfigValues configValues) {
        super("Configuración");
        $$$setupUI$$$();
        // $$$setupUI$$$ has just put its own panel in mainPanel; this line replaces it, so
        // placeComponents and the frame work on this fresh panel.
        mainPanel = new JPanel();
        userHomeDir = System.getProperty("user.home");
        filePath = userHomeDir + "/Alchemy/configuracionesGenerales.txt";
        directories = Arrays.asList(
                "Certificador",
                "Invalidador",
                "ResultadosCertificador",
                "ResultadosCertificadorPDF",
                "ResultadosInvalidadorPDF",
                "DocumentosNoCertificados",
                "ErroresCertificador",
                "ResultadosInvalidador",
                "DocumentosNoInvalidados",
                "ErroresInvalidador",
                "Contingencia",
                "ErroresContingencia"
        );
        this.configValues = configValues;
        init();
    }
    /**
     * The first call builds the window with the no-argument constructor, and later calls return
     * that same object.
     */
    public static AdmonConfig getInstance() {
        if (instance == null) {
            instance = new AdmonConfig();
        }
        return instance;
    }
    public AdmonConfig() {
        super("Configuración");
        $$$setupUI$$$();
        mainPanel = new JPanel();
        userHomeDir = System.getProperty("user.home");
        filePath = userHomeDir + "/Alchemy/configuracionesGenerales.txt";
        directories = Arrays.asList(
                "Certificador",
                "Invalidador",
                "ResultadosCertificador",
                "ResultadosCertificadorPDF",
                "ResultadosInvalidadorPDF",
                "DocumentosNoCertificados",
                "ErroresCertificador",
                "ResultadosInvalidador",
                "DocumentosNoInvalidados",
                "ErroresInvalidador",
                "Contingencia",
                "ErroresContingencia"
        );
        init();
    }
    public void init(){
        final int windWidth=765;
        final int windHeight=490;
        this.setSize(windWidth,windHeight);
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        placeComponents(mainPanel);
        this.add(mainPanel);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the window: on a 1920x1080 screen, x = (1920-765)/2 = 577 and y = (1080-490)/2 =
        // 295.
        int x = (screenSize.width - windWidth) / 2;
        int y = (screenSize.height - windHeight) / 2;
        this.setLocation(x, y);
        this.setResizable(false);
        setVisible(true);
        this.toFront();
        // Must come before loadConfiguration, which writes the identifier onto this object.
        configuration = new FileConfig();
        // The listeners are attached after this call, so setting the combo while loading fires
        // none of them; setCbxReadType sets the path field's enabled state itself.
        loadConfiguration();
        cancelButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        saveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A failed write is told to the user, and the settings are neither reported as saved
                // nor reloaded.
                if (!saveConfiguration()) {
                    JOptionPane.showMessageDialog(null,
                            "NO SE PUDO GUARDAR LA CONFIGURACIÓN.",
                            "ERROR",
                            JOptionPane.ERROR_MESSAGE
                    );
                    return;
                }
                JOptionPane.showMessageDialog(null,
                        "LA CONFIGURACIÓN SE HA REALIZADO EXITOSAMENTE.",
                        "INFORMACION",
                        JOptionPane.INFORMATION_MESSAGE
                );
                // Reached only after the file was written, so Home reloads only settings that were
                // actually saved.
                Home.reloadConfig();
            }
        });
        rutaCombo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // La ruta de lectura solo se puede editar si no es DEFAULT
                if(!Objects.equals(rutaCombo.getSelectedItem(), "DEFAULT")) {
                    pathText.setEnabled(true);
                }else{
                    pathText.setEnabled(false);
                }
            }
        });


    }
    private void placeComponents(JPanel panel) {
        // With a null layout, each component below must set its own bounds, or it will not appear.
        panel.setLayout(null);

        ImageIcon logoIcon = new ImageIcon(getClass().getResource("/Logo.png"));
        logoLabel = new JLabel(logoIcon);
        logoLabel.setBounds(10, 10, logoIcon.getIconWidth(), logoIcon.getIconHeight());
        panel.add(logoLabel);

        llaveLabel = new JLabel("LLAVE:");
        llaveLabel.setFont(new Font("Courier", Font.BOLD, 13));
        llaveLabel.setBounds(250, 50, 80, 25);
        panel.add(llaveLabel);

        llaveText = new JTextField(20);
        llaveText.setBounds(340, 50, 400, 25);
        panel.add(llaveText);

        userLabel = new JLabel("USUARIO:");
        userLabel.setFont(new Font("Courier", Font.BOLD, 13));
        userLabel.setBounds(250, 90, 80, 25);
        panel.add(userLabel);

        userText = new JTextField(20);
        userText.setBounds(340, 90, 400, 25);
        panel.add(userText);

        certLabel = new JLabel("URL CERTIFICACIÓN:");
        certLabel.setFont(new Font("Courier", Font.PLAIN, 13));
        certLabel.setBounds(10, 180, 150, 25);
        panel.add(certLabel);

        certText = new JTextField(40);
        certText.setBounds(190, 180, 550, 30);
        panel.add(certText);

        invLabel = new JLabel("URL INVALIDACIÓN:");
        invLabel.setFont(new Font("Courier", Font.PLAIN, 13));
        invLabel.setBounds(10, 220, 150, 25);
        panel.add(invLabel);

        invText = new JTextField(40);
        invText.setBounds(190, 220, 550, 30);
        panel.add(invText);


        rutaLabel= new JLabel("CONFIG. RUTA:");
        rutaLabel.setFont(new Font("Courier", Font.PLAIN, 13));
        rutaLabel.setBounds(10, 265, 150, 25);
        panel.add(rutaLabel);

        String[] opciones = {"DEFAULT", "CUSTOM"};
        rutaCombo = new JComboBox<>(opciones);
        rutaCombo.setFont(new Font("Courier", Font.PLAIN, 13));
        rutaCombo.setBounds(190, 260, 550, 30);
        panel.add(rutaCombo);

        pathLabel = new JLabel("RUTA LECTURA:");
        pathLabel.setFont(new Font("Courier", Font.PLAIN, 13));
        pathLabel.setBounds(10, 310, 150, 25);
        panel.add(pathLabel);

        pathText = new JTextField(40);
        pathText.setBounds(190, 305, 550, 30);
        // The combo starts at DEFAULT, so the path starts disabled.
        pathText.setEnabled(false);
        panel.add(pathText);

        cancelButton = new JButton("CANCELAR");
        cancelButton.setBorder(new RoundedBorder(10));
        cancelButton.setBounds(130, 370, 220, 40);
        cancelButton.setFont(new Font("Courier", Font.PLAIN, 15));
        panel.add(cancelButton);

        saveButton = new JButton("GUARDAR");
        saveButton.setBorder(new RoundedBorder(10));
        saveButton.setBounds(430, 370, 220, 40);
        saveButton.setFont(new Font("Courier", Font.PLAIN, 15));
        panel.add(saveButton);

    }
    private boolean saveConfiguration(){
        try{
            for (String dir : directories) {
                // createDirectories also creates ~/Alchemy itself, which must exist before
                // createFile below can make the settings file.
                Path dirPath = Paths.get(userHomeDir + "/Alchemy/" + dir);
                if (!Files.exists(dirPath)) {
                    Files.createDirectories(dirPath);
                }
            }
            if(Files.notExists(Paths.get(filePath))){
                Files.createFile(Paths.get(filePath));
            }
            configuration.setLlave(llaveText.getText());
            configuration.setUsuario(userText.getText());
            configuration.setUrl_certificacion(certText.getText());
            configuration.setUrl_invalidacion(invText.getText());
            configuration.setLectura(rutaCombo.getSelectedItem().toString());
            // Doubles each backslash: C:\in is stored as C:\\in, and loadConfiguration halves it
            // back.
            configuration.setPath((pathText.getText()).replace("\\","\\\\"));
            // The file's content is whatever FileConfig.toString() returns, passed as one element;
            // loadConfiguration reads it back as KEY=value lines.
            List<String> lines= Collections.singletonList(configuration.toString());
            // Files.write with no options truncates the file, so each save replaces the whole
            // file.
            Files.write(Paths.get(filePath), lines, StandardCharsets.UTF_8);
            return true;
        }catch (IOException e){
            System.err.println("Error at saving config" + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }
    private void loadConfiguration() {
        try {
            // A missing file leaves every field empty and the combo on DEFAULT.
            if(!Files.notExists(Paths.get(filePath))){
                List<String> lines = Files.readAllLines(Paths.get(filePath));
                Map<String, String> dictionary = new HashMap<>();
                for (String line : lines) {
                    // A limit of 2 keeps any later '=' in the value: "a=b=c" gives key "a" and
                    // value "b=c". Lines without '=' are skipped, and for a repeated key the last
                    // line wins.
                    String[] parts = line.split("=", 2);
                    if (parts.length == 2) {
                        String key = parts[0];
                        String value = parts[1];
                        dictionary.put(key, value);
                    }
                }

                // An absent key yields null, and setText(null) clears the field.
                llaveText.setText(dictionary.get("LLAVE"));
                userText.setText(dictionary.get("USUARIO"));
                certText.setText(dictionary.get("URL_CERTIFICACION"));
                invText.setText(dictionary.get("URL_INVALIDACION"));
                // The identifier is kept only on configuration; no field in the window shows it.
                configuration.setIdentificador(dictionary.get("IDENTIFICADOR"));
                if(dictionary.get("PATH")!=null){
                    // Halves the doubled backslashes stored on save: C:\\in becomes C:\in.
                    pathText.setText((dictionary.get("PATH")).replace("\\\\","\\"));
                }

                setCbxReadType(dictionary.get("LECTURA"));
            }
        }catch (IOException e){
            // The rethrow escapes init and therefore the constructor, so an unreadable file stops
            // the window from being built.
            throw new RuntimeException(e);
        }
    }

    /**
     * A saved value other than DEFAULT or CUSTOM leaves the combo's selection unchanged and
     * the path field disabled.
     */
    private void setCbxReadType(String savedOption) {
        // A null or empty saved value selects DEFAULT; the path field keeps the disabled state
        // that placeComponents gave it.
        if(savedOption!=null){
            if (!savedOption.equals("")) {
                // Si hay un valor guardado en la configuración, establecerlo como seleccionado
                rutaCombo.setSelectedItem(savedOption);
                if(!savedOption.equals("CUSTOM")){
                    pathText.setEnabled(false);
                }else{
                    pathText.setEnabled(true);
                }
            }else {
                // Si no hay valor guardado, seleccionar el primer elemento por defecto
                rutaCombo.setSelectedIndex(0);
            }
        }else {
            rutaCombo.setSelectedIndex(0);
        }
    }

    /**
     * Builds a one-cell grid panel with small insets, a fixed 300x400 size and an untitled
     * lowered-bevel border, and stores it in mainPanel; the constructors then replace that panel.
     */
    private void $$$setupUI$$$() {
        final JPanel panel1 = new JPanel();
        mainPanel = panel1;
        panel1.setLayout(new com.intellij.uiDesigner.core.GridLayoutManager(1, 1, new Insets(2, 4, 2, 4), -1, -1, false, false));
        final Font panel1Font = this.$$$getFont$$$(null, -1, -1, panel1.getFont());
        if (panel1Font != null) {
            panel1.setFont(panel1Font);
        }

        panel1.setMaximumSize(new Dimension(300, 400));
        panel1.setMinimumSize(new Dimension(300, 400));
        panel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLoweredBevelBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    }

    /**
     * Returns whichever panel mainPanel holds, which after construction is the one carrying the
     * placed components.
     */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }

    /**
     * Builds a font from the given name, style and size, falling back to currentFont's value for a
     * null name, a name that cannot show 'a' and '1', or a negative style or size. With (null, -1,
     * -1) it returns currentFont's own settings wrapped as a FontUIResource, and a null
     * currentFont gives null.
     */
    private Font $$$getFont$$$(String fontName, int style, int size, Font currentFont) {
        if (currentFont == null) return null;
        String resultName;
        if (fontName == null) {
            resultName = currentFont.getName();
        } else {
            Font testFont = new Font(fontName, Font.PLAIN, 10);
            if (testFont.canDisplay('a') && testFont.canDisplay('1')) {
                resultName = fontName;
            } else {
                resultName = currentFont.getName();
            }
        }
        Font font = new Font(resultName, style >= 0 ? style : currentFont.getStyle(), size >= 0 ? size : currentFont.getSize());
        boolean isMac = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH).startsWith("mac");
        // On macOS a plain Font is used; elsewhere StyleContext supplies a font that can fall back
        // for missing glyphs.
        Font fontWithFallback = isMac ? new Font(font.getFamily(), font.getStyle(), font.getSize()) : new StyleContext().getFont(font.getFamily(), font.getStyle(), font.getSize());
        return fontWithFallback instanceof FontUIResource ? fontWithFallback : new FontUIResource(fontWithFallback);
    }
}
