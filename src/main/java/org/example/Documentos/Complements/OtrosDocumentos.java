/*
 * Holds a code and description pair for the other-documents part of the certification JSON.
 * Integer keeps an unset codigo_documento null, so it is left out on write rather than written as
 * 0; unknown keys are skipped on read.
 */
package org.example.Documentos.Complements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OtrosDocumentos {

    private Integer codigo_documento;
    private String descripcion_documento;

    public Integer getCodigo_documento() {
        return codigo_documento;
    }

    public String getDescripcion_documento() {
        return descripcion_documento;
    }

    public void setCodigo_documento(Integer codigo_documento) {
        this.codigo_documento = codigo_documento;
    }

    public void setDescripcion_documento(String descripcion_documento) {
        this.descripcion_documento = descripcion_documento;
    }
}
