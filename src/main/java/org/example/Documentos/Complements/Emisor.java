/*
 * Holds the issuer block of the certification JSON, each getter giving its key, such as
 * nombre_comercial. Unknown keys are skipped on read and null fields are dropped on write, so an
 * emisor with only nit and nombre set serializes as exactly those two keys.
 */
package org.example.Documentos.Complements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * ignoreUnknown lets a reader take JSON that carries more issuer keys than these ten without
 * failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Emisor {

    /**
     * Identifiers stay as String, so leading zeros and dashes survive the trip through JSON, where
     * a number type would drop the zeros.
     */
    private String nit;
    private String nrc;
    private String nombre;
    private String nombre_comercial;
    private String codigo_actividad;
    private String descripcion_actividad;
    private String tipo_establecimiento;
    private String codigo_establecimiento_mh;
    /**
     * Neither correo nor telefono is checked for format here; whatever is set is written as it is.
     */
    private String correo;
    private String telefono;

    public String getNit() {
        return nit;
    }

    public String getNrc() {
        return nrc;
    }

    public String getNombre() {
        return nombre;
    }

    public String getNombre_comercial() {
        return nombre_comercial;
    }

    public String getCodigo_actividad() {
        return codigo_actividad;
    }

    public String getDescripcion_actividad() {
        return descripcion_actividad;
    }

    public String getTipo_establecimiento() {
        return tipo_establecimiento;
    }

    public String getCodigo_establecimiento_mh() {
        return codigo_establecimiento_mh;
    }

    public String getCorreo() {
        return correo;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setNit(String nit) {
        this.nit = nit;
    }

    public void setNrc(String nrc) {
        this.nrc = nrc;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setNombre_comercial(String nombre_comercial) {
        this.nombre_comercial = nombre_comercial;
    }

    public void setCodigo_actividad(String codigo_actividad) {
        this.codigo_actividad = codigo_actividad;
    }

    public void setDescripcion_actividad(String descripcion_actividad) {
        this.descripcion_actividad = descripcion_actividad;
    }

    public void setTipo_establecimiento(String tipo_establecimiento) {
        this.tipo_establecimiento = tipo_establecimiento;
    }

    public void setCodigo_establecimiento_mh(String codigo_establecimiento_mh) {
        this.codigo_establecimiento_mh = codigo_establecimiento_mh;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }
}
