/*
 * Holds one line of the document, filled from each Items/Item of a Logicom receipt with its
 * Description, Quantity and Unit_Price, while the transform fixes tipo at 1 and unidad_medida at
 * 59. Null fields are left out when Jackson writes it.
 */
package org.example.Documentos.Complements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Item {

    private String descripcion;
    private Integer tipo;
    private Integer unidad_medida;
    private Double cantidad;
    /**
     * Float keeps about seven significant digits, fewer than the Double used for cantidad.
     */
    private Float precio_unitario;

    public String getDescripcion() {
        return descripcion;
    }

    public Integer getTipo() {
        return tipo;
    }

    public Integer getUnidad_medida() {
        return unidad_medida;
    }

    public Double getCantidad() {
        return cantidad;
    }

    public Float getPrecio_unitario() {
        return precio_unitario;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public void setUnidad_medida(Integer unidad_medida) {
        this.unidad_medida = unidad_medida;
    }

    public void setCantidad(Double cantidad) {
        this.cantidad = cantidad;
    }

    public void setPrecio_unitario(Float precio_unitario) {
        this.precio_unitario = precio_unitario;
    }
}
