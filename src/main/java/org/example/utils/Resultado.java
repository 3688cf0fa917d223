package org.example.utils;

/**
 * One file of a results folder as the results window lists it.
 */
public class Resultado {
    private final String archivo;
    private final String tipo;
    private final String fecha;

    public Resultado(String archivo, String tipo, String fecha) {
        this.archivo = archivo;
        this.tipo = tipo;
        this.fecha = fecha;
    }

    public String getArchivo() {
        return archivo;
    }

    public String getTipo() {
        return tipo;
    }

    public String getFecha() {
        return fecha;
    }
}
