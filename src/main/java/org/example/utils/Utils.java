package org.example.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Utils {
    /**
     * Adds to resultados one entry for each file in the folder, with its name, the label and the
     * date it was last changed; a missing folder adds none.
     */
    public void listFiles(String directoryPath, String tipo, List<Resultado> resultados) {
        File[] archivos = new File(directoryPath).listFiles(File::isFile);
        if (archivos == null) {
            return;
        }
        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (File archivo : archivos) {
            resultados.add(new Resultado(archivo.getName(), tipo, formato.format(new Date(archivo.lastModified()))));
        }
    }
}
