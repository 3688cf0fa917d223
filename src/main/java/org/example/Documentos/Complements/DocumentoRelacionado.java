/*
 * Holds a reference to a related document in the certification JSON, with keys equal to the field
 * names; unknown keys are skipped on read and unset fields are left out on write.
 */
package org.example.Documentos.Complements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DocumentoRelacionado {

    private String tipo_documento;
    /**
     * Integer rather than int, so an unset value stays null and is left out of the JSON instead of
     * being written as 0.
     */
    private Integer tipo_generacion;
    private String numero_documento;
    /**
     * Kept as text: no date is parsed or checked here.
     */
    private String fecha_emision;

    public String getTipo_documento() {
        return tipo_documento;
    }

    public Integer getTipo_generacion() {
        return tipo_generacion;
    }

    public String getNumero_documento() {
        return numero_documento;
    }

    public String getFecha_emision() {
        return fecha_emision;
    }

    public void setTipo_documento(String tipo_documento) {
        this.tipo_documento = tipo_documento;
    }

    public void setTipo_generacion(Integer tipo_generacion) {
        this.tipo_generacion = tipo_generacion;
    }

    public void setNumero_documento(String numero_documento) {
        this.numero_documento = numero_documento;
    }

    public void setFecha_emision(String fecha_emision) {
        this.fecha_emision = fecha_emision;
    }
}
