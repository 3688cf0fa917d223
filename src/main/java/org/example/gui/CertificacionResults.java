/*
 * Shows the given Resultado entries in list order as a table of file, result label and date.
 */
package org.example.gui;

import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.example.Home;
import org.example.utils.Resultado;

/**
 * Lists the files of the result and error folders, one row each.
 */
public class CertificacionResults extends JFrame {
    public CertificacionResults(List<Resultado> resultados) {
        super("Resultados");
        DefaultTableModel modelo = new DefaultTableModel(new Object[]{"Archivo", "Resultado", "Fecha"}, 0);
        for (Resultado resultado : resultados) {
            modelo.addRow(new Object[]{resultado.getArchivo(), resultado.getTipo(), resultado.getFecha()});
        }
        JTable tabla = new JTable(modelo);
        // Removing the editor for Object columns makes every cell read-only, since
        // DefaultTableModel reports Object for each column.
        tabla.setDefaultEditor(Object.class, null);
        add(new JScrollPane(tabla));
        // Closing disposes only this window; the application keeps running.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setSize(700, 400);
        setLocationRelativeTo(Home.getInstance());
    }
}
