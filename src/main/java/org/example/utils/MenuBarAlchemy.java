/*
 * Builds the main window's menu bar and wires each item to its action: opening result folders in
 * the system file browser, loading the general and contingency settings files into a ConfigValues
 * for their editors, gathering result entries from the Alchemy folders for CertificacionResults,
 * checking for updates and showing the About window. CrearMenu is given the Home window, which
 * receives the finished bar, and carpeta, the base folder for the folder-opening items. Listeners
 * run on the Swing event thread and reread their files on every click, so edits on disk show on
 * the next open.
 */
package org.example.utils;

import java.awt.Desktop;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicMenuItemUI;

import org.example.Home;
import org.example.gui.AdmonConfig;
import org.example.gui.CertificacionResults;
import org.example.gui.ContigenciaConfig;

public class MenuBarAlchemy {
    /**
     * One Utils instance shared by both results listeners; each passes its own list for listFiles
     * to fill.
     */
    private Utils utils = new Utils();

    /**
     * Replaces the item's UI delegate with one that sets the margin inside installDefaults, after
     * super, so the 5/10 padding is applied whenever the delegate installs its defaults.
     */
    private static void personalizarMenuItem(JMenuItem menuItem) {
        menuItem.setUI(new BasicMenuItemUI() {
            @Override
            protected void installDefaults() {
                super.installDefaults();
                menuItem.setMargin(new Insets(5, 10, 5, 10)); // Ajustar los valores según tus necesidades
            }
        });
    }

    /**
     * Builds the whole menu tree and attaches it to home; carpeta is read only by the
     * folder-opening listeners, which append Certificador or ResultadosCertificadorPDF to it.
     */
    public void CrearMenu(Home home, String carpeta){
        // Crear barra de menú
        JMenuBar menuBar = new JMenuBar();
        // EmptyBorder takes top, left, bottom, right, so this gives 4 px vertical and 10 px
        // horizontal padding.
        menuBar.setBorder(new EmptyBorder(4, 10, 4, 10));


// Crear menú "Archivo"
        JMenu menuArchivo = new JMenu("Archivo");
        JMenuItem opcionCertificaciones = new JMenuItem("Certificaciones");
        opcionCertificaciones.setBorder(new EmptyBorder(5, 10, 5, 10)); // Configurar paddings

        JMenuItem opcionResultadosPDF = new JMenuItem("Resultados");


        JMenuItem opcionAbrir = new JMenuItem("Abrir");
        // Items show in the order they are added: Certificaciones first, then Abrir, the
        // Configuración submenu and the Resultados submenu, added further down.
        menuArchivo.add(opcionCertificaciones);

        menuBar.add(menuArchivo);

// Crear menú "Ayuda"
        JMenu menuAyuda = new JMenu("Ayuda");
        JMenuItem opcionAyudaActualizar = new JMenuItem("Actualizar");
        opcionAyudaActualizar.setBorder(new EmptyBorder(4, 10, 4, 10));
        JMenuItem opcionAyudaAbout = new JMenuItem("Sobre Alchemy");
        opcionAyudaAbout.setBorder(new EmptyBorder(4, 10, 4, 10));

        menuAyuda.add(opcionAyudaActualizar);
        menuAyuda.add(opcionAyudaAbout);
        menuBar.add(menuAyuda);

// Agrega los iconos que deseas utilizar
        ImageIcon gearIcon = new ImageIcon(getClass().getResource("/gear.png"));
        ImageIcon documentIcon = new ImageIcon(getClass().getResource("/document.png"));

        ImageIcon resultIcon = new ImageIcon(getClass().getResource("/json.png"));
        ImageIcon generalIcon = new ImageIcon(getClass().getResource("/general.png"));
        ImageIcon contingenciaIcon = new ImageIcon(getClass().getResource("/contingencia.png"));
        ImageIcon certificacionIcon = new ImageIcon(getClass().getResource("/certificacion.png"));
        ImageIcon invalidacionIcon = new ImageIcon(getClass().getResource("/invalidacion.png"));
        ImageIcon fileIcon = new ImageIcon(getClass().getResource("/file.png"));
        ImageIcon updateIcon = new ImageIcon(getClass().getResource("/update.png"));

// Crear menús y elementos de menú...
        JMenu menuConfiguraciones = new JMenu("Configuración");
        opcionAyudaActualizar.setIcon(updateIcon);
        opcionAbrir.setIcon(fileIcon);
        opcionAbrir.setBorder(new EmptyBorder(4, 10, 4, 10));
        menuArchivo.add(opcionAbrir);

// Configura los menús con iconos
        menuConfiguraciones.setBorder(new EmptyBorder(4, 10, 4, 10));
        menuConfiguraciones.setIcon(gearIcon);
        opcionCertificaciones.setIcon(documentIcon);
        JMenuItem opcionConfiguracionGeneral = new JMenuItem("General");
        opcionConfiguracionGeneral.setIcon(generalIcon);
        opcionConfiguracionGeneral.setMargin(new Insets(4, 10, 4, 10));
        JMenuItem opcionConfiguracionContingencia = new JMenuItem("Contingencia");
        opcionConfiguracionContingencia.setIcon(contingenciaIcon);
        opcionConfiguracionContingencia.setMargin(new Insets(5, 10, 4, 10));

// Agrega elementos al menú "Configuración"
        menuConfiguraciones.add(opcionConfiguracionGeneral);
        menuConfiguraciones.add(opcionConfiguracionContingencia);
        // A JMenu added to another JMenu becomes a cascading submenu.
        menuArchivo.add(menuConfiguraciones);
        JMenu menuResultados = new JMenu("Resultados");
        menuResultados.setBorder(new EmptyBorder(4, 10, 4, 10));
        menuResultados.setIcon(resultIcon);


        JMenuItem opcionResultadosCertificacion = new JMenuItem("Certificación");
        opcionResultadosCertificacion.setIcon(certificacionIcon);
        opcionResultadosCertificacion.setMargin(new Insets(4, 10, 4, 10));

        JMenuItem opcionResultadosInvalidacion = new JMenuItem("Invalidación");
        opcionResultadosInvalidacion.setIcon(invalidacionIcon);
        opcionResultadosInvalidacion.setMargin(new Insets(4, 10, 4, 10));
        menuResultados.add(opcionResultadosCertificacion);
        menuResultados.add(opcionResultadosInvalidacion);
        menuArchivo.add(menuResultados);


        opcionAyudaActualizar.setEnabled(true);
        // Manejar eventos de los elementos del menú...
        opcionAyudaAbout.setEnabled(true);
        opcionAyudaActualizar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A plain frame serves as a short notice; it is not modal, so the code below goes
                // on at once.
                JFrame frame =  new JFrame("Buscando Actualización");
                JLabel label = new JLabel("Buscando Actualización", SwingConstants.CENTER);
                frame.add(label);
                frame.setSize(300, 100);
                // Passing null centres the notice on the screen.
                frame.setLocationRelativeTo(null);
                frame.setIconImage(null);
                frame.setResizable(false);
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.setVisible(true);
                UpdatedAlchemy updatedAlchemy = new UpdatedAlchemy();
                // One-shot Swing timer: with repeats turned off it fires once, 2000 ms after
                // start, and disposes the notice frame on the event thread.
                Timer timer = new Timer(2000, new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        frame.dispose();
                    }
                });
            timer.setRepeats(false);
            timer.start();
            // The map is expected to hold a Double under version and a value under url_download;
            // isUpdated gets the version and decides which dialog follows.
            Map<String, Object> dataUpdate = updatedAlchemy.getVersionLatest();
            if(updatedAlchemy.isUpdated((Double)dataUpdate.get("version"))){
                JOptionPane.showMessageDialog(Home.getInstance(),"Alchemy se encuentra actualizado", "Actualizacion",JOptionPane.INFORMATION_MESSAGE);
            } else {
                // Only YES_OPTION goes on; choosing No or closing the dialog takes the else
                // branch.
                int respuesta = JOptionPane.showConfirmDialog(Home.getInstance(),"Se ha encontrado una actualización disponible\n¿Desea descargarla?", "Descargar actualización",JOptionPane.YES_NO_OPTION);
                if(respuesta == JOptionPane.YES_OPTION){
                    // A live listenerCertificacionOnPath thread blocks the download: the user is
                    // told to wait and the handler returns without calling descargarArchivo.
                    if(Home.listenerCertificacionOnPath != null && Home.listenerCertificacionOnPath.isAlive()){
                        JOptionPane.showMessageDialog(Home.getInstance(),"¡Es necesario que la aplicación termine de procesar los documentos para continuar con la actualización!","Actualizacion", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    updatedAlchemy.descargarArchivo(dataUpdate.get("url_download").toString());
                } else {
                    // Declining only writes two console lines; nothing is downloaded.
                    System.out.println("Version actual "+dataUpdate.get("version"));
                    System.out.println("Descargando actualizacion");
                }
            }
            }
        });
        opcionAyudaAbout.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Each click creates a new About instance, so repeated clicks open several
                // windows.
                About about = new About();
                about.setVisible(true);
            }
        });
        opcionCertificaciones.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Obtener la ruta de la carpeta "Certificador"
                File carpetaCertificaciones = new File(carpeta+"/Certificador");

                // Verificar si el sistema admite abrir archivos/carpetas
                if (Desktop.isDesktopSupported()) {
                    Desktop desktop = Desktop.getDesktop();

                    // Verificar si la carpeta existe y es accesible
                    if (carpetaCertificaciones.exists() && carpetaCertificaciones.isDirectory()) {
                        try {
                            // Abrir la carpeta con el visor de archivos/carpetas del sistema
                            desktop.open(carpetaCertificaciones);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // A null parent centres the message on the screen instead of over the main
                        // window, unlike the update dialogs, which use Home.getInstance().
                        JOptionPane.showMessageDialog(null, "La carpeta de certificaciones no existe en la ruta especificada.");
                    }
                } else {
                    JOptionPane.showMessageDialog(null, "La apertura de la carpeta no es compatible con este sistema.");
                }
            }
        });
        opcionAbrir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Obtener la ruta de la carpeta "ResultadosCertificadorPDF"
                File carpetaCertificaciones = new File(carpeta+"/ResultadosCertificadorPDF");

                // Verificar si el sistema admite abrir archivos/carpetas
                if (Desktop.isDesktopSupported()) {
                    Desktop desktop = Desktop.getDesktop();

                    // Verificar si la carpeta existe y es accesible
                    if (carpetaCertificaciones.exists() && carpetaCertificaciones.isDirectory()) {
                        try {
                            // Abrir la carpeta con el visor de archivos/carpetas del sistema
                            desktop.open(carpetaCertificaciones);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        JOptionPane.showMessageDialog(null, "La carpeta de certificaciones no existe en la ruta especificada.");
                    }
                } else {
                    JOptionPane.showMessageDialog(null, "La apertura de la carpeta no es compatible con este sistema.");
                }
            }
        });
        opcionConfiguracionGeneral.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Crear una instancia de objeto de configuración y establecer valores específicos
                ConfigValues config = new ConfigValues();

                    // Obtén la ruta absoluta del archivo configuracionesGenerales.txt en la carpeta Alchemy dentro de la carpeta raíz del usuario
                    String carpetaRaizUsuario = System.getProperty("user.home");
                    String carpetaContenedora = "Alchemy";
                    String fileName = "configuracionesGenerales.txt";

                    try {
                        File file = new File(carpetaRaizUsuario + "/" + carpetaContenedora + "/" + fileName);

                        // When the file is missing, AdmonConfig.getInstance is called, then new
                        // Scanner throws FileNotFoundException, which is caught, so the editor
                        // below opens with an empty ConfigValues.
                        if (!file.exists()) {

                            System.out.println("El archivo no existe.");
                            AdmonConfig.getInstance();
                        }
                        Scanner scanner = new Scanner(file);

                        while (scanner.hasNextLine()) {
                            String line = scanner.nextLine();
                            String[] keyValue = line.split("=");
                            if (keyValue.length == 2) {
                                String key = keyValue[0].trim();
                                String value = keyValue[1].trim();
                                config.setValue(key, value);
                            }
                        }

                        scanner.close();

                    } catch (FileNotFoundException exception) {
                        exception.printStackTrace();
                    }

                // Reached both after a normal read and in the missing-file case, so the editor
                // opens filled with whatever pairs were parsed.
                AdmonConfig configManager = new AdmonConfig(config);
                configManager.setVisible(true);

            }
        });
        opcionConfiguracionContingencia.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A new ConfigValues on every click, so values from an earlier opening never carry
                // over.
                ConfigValues config = new ConfigValues();
                String fileName = System.getProperty("user.home") + "/Alchemy/contingencia.txt";

                try {
                    File file = new File(fileName);

                    // Unlike the general item, a missing contingency file opens the editor through
                    // its no-argument constructor and returns before any parsing.
                    if (!file.exists()) {
                        System.out.println("El archivo no existe.");
                        ContigenciaConfig contigenciaConfig = new ContigenciaConfig();
                        contigenciaConfig.setVisible(true);
                        return;
                    }

                    Scanner scanner = new Scanner(file);

                    while (scanner.hasNextLine()) {
                        String line = scanner.nextLine();
                        // Same key=value rule as the general file: lines without exactly one = are
                        // skipped.
                        String[] keyValue = line.split("=");
                        if (keyValue.length == 2) {
                            String key = keyValue[0].trim();
                            String value = keyValue[1].trim();
                            config.setValue(key, value);
                        }
                    }

                    scanner.close();

                } catch (FileNotFoundException exception) {
                    exception.printStackTrace();
                }

                // Reached only when the file existed; if the Scanner still throws
                // FileNotFoundException, the editor opens here with an empty config.
                ContigenciaConfig contigenciaConfig = new ContigenciaConfig(config);
                contigenciaConfig.setVisible(true);
            }
        });
        opcionResultadosCertificacion.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Both folders feed one list, successes first and failures second, each tagged
                // with the label passed to listFiles; the console lines print the running count
                // after each folder.
                List<Resultado> resultados = new ArrayList<>();
                String carpetaRaizUsuario = System.getProperty("user.home");
                String carpetaContenedora = "Alchemy/ResultadosCertificador";
                String directoryPath = carpetaRaizUsuario + "/" + carpetaContenedora;
                utils.listFiles(directoryPath,"Certificación", resultados);
                System.out.println("Resultados: "+resultados.size());
                carpetaContenedora = "Alchemy/ErroresCertificador";
                directoryPath = carpetaRaizUsuario + "/" + carpetaContenedora;
                utils.listFiles(directoryPath,"NO Certificados", resultados);
                System.out.println("Resultados: "+resultados.size());

                // CertificacionResults shows whatever list it is given; the invalidation item
                // below reuses it with its own labels.
                CertificacionResults certificacionResults = new CertificacionResults(resultados);
                certificacionResults.setVisible(true);
            }
        });
        opcionResultadosInvalidacion.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Same two-pass gathering as the certification item, reading ResultadosInvalidador
                // and then ErroresInvalidador under the Alchemy folder.
                List<Resultado> resultados = new ArrayList<>();
                String carpetaRaizUsuario = System.getProperty("user.home");
                String carpetaContenedora = "Alchemy/ResultadosInvalidador";
                String directoryPath = carpetaRaizUsuario + "/" + carpetaContenedora;
                utils.listFiles(directoryPath,"Invalidado", resultados);
                System.out.println("Resultados: "+resultados.size());
                carpetaContenedora = "Alchemy/ErroresInvalidador";
                directoryPath = carpetaRaizUsuario + "/" + carpetaContenedora;
                utils.listFiles(directoryPath,"NO Invalidado", resultados);
                System.out.println("Resultados: "+resultados.size());

                CertificacionResults certificacionResults = new CertificacionResults(resultados);
                certificacionResults.setVisible(true);
            }
        });

// Asigna el menú a tu ventana principal
        home.setJMenuBar(menuBar);
    }
}
