/*
 * Holds a third-party sale reference, nit and nombre, both plain text; null fields are dropped
 * when written and unknown keys are skipped when read.
 */
package org.example.Documentos.Complements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class VentaTerceros {

    private String nit;
    private String nombre;

    public String getNit() {
        return nit;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNit(String nit) {
        this.nit = nit;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
