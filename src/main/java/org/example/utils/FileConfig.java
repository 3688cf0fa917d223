/*
 * Fields are written only through the setters and read back only by toString, which lists seven
 * keys in a fixed order joined by line breaks, with none after PATH. Example: after setLlave("k")
 * and setLectura("CUSTOM") alone, it gives LLAVE=k, then USUARIO= through IDENTIFICADOR= all
 * empty, then LECTURA=CUSTOM and an empty PATH=.
 */
package org.example.utils;

import java.util.Objects;

/**
 * The general settings as AdmonConfig saves them; toString gives the KEY=value lines of
 * configuracionesGenerales.txt, a value not set being written empty.
 */
public class FileConfig {
    private String llave;
    private String usuario;
    private String url_certificacion;
    private String url_invalidacion;
    private String identificador;
    /**
     * CUSTOM here makes Home.reloadConfig read the folder named by PATH; any other value uses the
     * default folder.
     */
    private String lectura;
    private String path;

    public void setLlave(String llave) {
        this.llave = llave;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public void setUrl_certificacion(String url_certificacion) {
        this.url_certificacion = url_certificacion;
    }

    public void setUrl_invalidacion(String url_invalidacion) {
        this.url_invalidacion = url_invalidacion;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public void setLectura(String lectura) {
        this.lectura = lectura;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // Values are written as given, without escaping.
        return "LLAVE=" + Objects.toString(llave, "") + "\n"
                + "USUARIO=" + Objects.toString(usuario, "") + "\n"
                + "URL_CERTIFICACION=" + Objects.toString(url_certificacion, "") + "\n"
                + "URL_INVALIDACION=" + Objects.toString(url_invalidacion, "") + "\n"
                + "IDENTIFICADOR=" + Objects.toString(identificador, "") + "\n"
                + "LECTURA=" + Objects.toString(lectura, "") + "\n"
                + "PATH=" + Objects.toString(path, "");
    }
}
