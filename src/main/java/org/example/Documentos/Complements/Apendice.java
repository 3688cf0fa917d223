/*
 * Holds one campo, etiqueta and valor triple inside the certification document. Jackson maps each
 * field through its getter and setter, skips unknown keys when reading and leaves null fields out
 * when writing, so an appendix with only valor set writes just that key.
 */
package org.example.Documentos.Complements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Apendice {

    private String campo;
    private String etiqueta;
    private String valor;

    public String getCampo() {
        return campo;
    }

    public String getEtiqueta() {
        return etiqueta;
    }

    public String getValor() {
        return valor;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public void setEtiqueta(String etiqueta) {
        this.etiqueta = etiqueta;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
