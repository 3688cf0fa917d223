/*
 * Holds the buyer block and is also the base of Donante and SujetoExcluido. For a Logicom receipt,
 * a Document_Number of CF or none gives only nombre Consumidor Final and the correo; any other
 * number gives the trimmed number, its type and the customer name.
 */
package org.example.Documentos.Complements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Receptor {

    /**
     * Left null for a final consumer, so the key is omitted from the JSON.
     */
    private String tipo_documento;
    private String numero_documento;
    private String nombre;
    private String correo;

    public String getTipo_documento() {
        return tipo_documento;
    }

    public String getNumero_documento() {
        return numero_documento;
    }

    public String getNombre() {
        return nombre;
    }

    public String getCorreo() {
        return correo;
    }

    public void setTipo_documento(String tipo_documento) {
        this.tipo_documento = tipo_documento;
    }

    public void setNumero_documento(String numero_documento) {
        this.numero_documento = numero_documento;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }
}
