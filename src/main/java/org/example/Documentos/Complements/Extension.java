/*
 * Holds optional delivery details of the certification JSON: who hands over and who receives, each
 * by name and document, plus observaciones. Null fields are dropped on write, so setting only
 * observaciones yields a one-key object, and unknown keys are skipped on read.
 */
package org.example.Documentos.Complements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Extension {

    /**
     * Each name and document pair is independent; nothing requires both halves to be set together.
     */
    private String nombre_entrega;
    private String documento_entrega;
    private String nombre_recibe;
    private String documento_recibe;
    private String observaciones;

    public String getNombre_entrega() {
        return nombre_entrega;
    }

    public String getDocumento_entrega() {
        return documento_entrega;
    }

    public String getNombre_recibe() {
        return nombre_recibe;
    }

    public String getDocumento_recibe() {
        return documento_recibe;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setNombre_entrega(String nombre_entrega) {
        this.nombre_entrega = nombre_entrega;
    }

    public void setDocumento_entrega(String documento_entrega) {
        this.documento_entrega = documento_entrega;
    }

    public void setNombre_recibe(String nombre_recibe) {
        this.nombre_recibe = nombre_recibe;
    }

    public void setDocumento_recibe(String documento_recibe) {
        this.documento_recibe = documento_recibe;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }
}
