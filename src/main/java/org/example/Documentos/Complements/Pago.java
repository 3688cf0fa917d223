/*
 * Holds one payment, filled from each Payments/Payment of a Logicom receipt, with its Type as tipo
 * and its Amount parsed as a Float into monto.
 */
package org.example.Documentos.Complements;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Pago {

    private String tipo;
    private Float monto;

    public String getTipo() {
        return tipo;
    }

    public Float getMonto() {
        return monto;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setMonto(Float monto) {
        this.monto = monto;
    }
}
