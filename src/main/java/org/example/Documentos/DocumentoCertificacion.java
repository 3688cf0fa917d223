/*
 * Holds the fields of one document as a mutable bean that Jackson turns into JSON and back. Each
 * private field is reached only through a public get/set pair, and Jackson derives the JSON key
 * from the accessor name, so getTipo_dte becomes the key tipo_dte and the underscores survive into
 * the output. Every field starts null, and because null fields are left out when writing, the JSON
 * holds exactly the fields a caller set. The class does no validation or computation of its own.
 */
package org.example.Documentos;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

import org.example.Documentos.Complements.Apendice;
import org.example.Documentos.Complements.DocumentoRelacionado;
import org.example.Documentos.Complements.Donante;
import org.example.Documentos.Complements.Emisor;
import org.example.Documentos.Complements.Extension;
import org.example.Documentos.Complements.Item;
import org.example.Documentos.Complements.OtrosDocumentos;
import org.example.Documentos.Complements.Pago;
import org.example.Documentos.Complements.Receptor;
import org.example.Documentos.Complements.SujetoExcluido;
import org.example.Documentos.Complements.VentaTerceros;

/**
 * When reading JSON, keys with no matching setter are skipped instead of raising an error; when
 * writing, the NON_NULL setting drops any null field, so an unset descuento_exentas produces no
 * key at all rather than "descuento_exentas": null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DocumentoCertificacion {

    private String ambiente;
    /**
     * The amounts use wrapper Float rather than float so that an unset value stays null and is
     * omitted; a primitive would default to 0.0 and always be written. Float keeps only about
     * seven significant decimal digits, so larger amounts lose precision in their last places.
     */
    private Float descuento_exentas;
    private Float descuento_gravadas;
    private Float descuento_no_sujeto;
    private String tipo_dte;
    private String establecimiento;
    /**
     * Integer and Boolean fields are wrappers for the same reason: null means the key is left out,
     * while a primitive 0 or false would still be written.
     */
    private Integer tipo_item_exportacion;
    private String recinto_fiscal;
    private String regimen;
    private String codigo_incoterm;
    private Integer condicion_pago;
    private Integer tipo_contingencia;
    private String motivo_contingencia;
    private String numero_pago_electronico;
    private Boolean percibir_iva;
    private String punto_venta;
    private Float renta_retenida;
    private Boolean retener_iva;

    /**
     * List fields are stored by reference: the setter keeps the caller's list and the getter hands
     * back that same list, so later changes to it appear in the serialized output. An empty list
     * is not null and is therefore written as [].
     */
    private List<DocumentoRelacionado> documentos_relacionados;
    /**
     * Nested objects are serialized through their own accessors and appear as JSON objects under
     * these keys; a null one is omitted along with its whole subtree.
     */
    private Emisor emisor;
    private Receptor receptor;
    private Donante donante;
    private SujetoExcluido sujeto_excluido;
    private List<OtrosDocumentos> otros_documentos;
    private List<Item> items;
    private List<Apendice> apendice;
    private VentaTerceros venta_terceros;
    private Extension extension;
    private List<Pago> pagos;
    /**
     * Date and time are plain strings written exactly as set; nothing here parses or checks their
     * format.
     */
    private String fecha_emision;
    private String hora_emision;

    /**
     * The no-argument constructor lets Jackson create the object before filling it through
     * setters; it leaves every field null.
     */
    public DocumentoCertificacion() {
    }

    /**
     * Getters return the stored value unchanged, including null; Jackson calls them when
     * serializing and skips any that return null.
     */
    public String getAmbiente() {
        return ambiente;
    }

    public Float getDescuento_exentas() {
        return descuento_exentas;
    }

    public Float getDescuento_gravadas() {
        return descuento_gravadas;
    }

    public Float getDescuento_no_sujeto() {
        return descuento_no_sujeto;
    }

    public String getTipo_dte() {
        return tipo_dte;
    }

    public String getEstablecimiento() {
        return establecimiento;
    }

    public Integer getTipo_item_exportacion() {
        return tipo_item_exportacion;
    }

    public String getRecinto_fiscal() {
        return recinto_fiscal;
    }

    public String getRegimen() {
        return regimen;
    }

    public String getCodigo_incoterm() {
        return codigo_incoterm;
    }

    public Integer getCondicion_pago() {
        return condicion_pago;
    }

    public Integer getTipo_contingencia() {
        return tipo_contingencia;
    }

    public String getMotivo_contingencia() {
        return motivo_contingencia;
    }

    public String getNumero_pago_electronico() {
        return numero_pago_electronico;
    }

    public Boolean getPercibir_iva() {
        return percibir_iva;
    }

    public String getPunto_venta() {
        return punto_venta;
    }

    public Float getRenta_retenida() {
        return renta_retenida;
    }

    public Boolean getRetener_iva() {
        return retener_iva;
    }

    public List<DocumentoRelacionado> getDocumentos_relacionados() {
        return documentos_relacionados;
    }

    public Emisor getEmisor() {
        return emisor;
    }

    public Receptor getReceptor() {
        return receptor;
    }

    public Donante getDonante() {
        return donante;
    }

    public SujetoExcluido getSujeto_excluido() {
        return sujeto_excluido;
    }

    public List<OtrosDocumentos> getOtros_documentos() {
        return otros_documentos;
    }

    public List<Item> getItems() {
        return items;
    }

    public List<Apendice> getApendice() {
        return apendice;
    }

    public VentaTerceros getVenta_terceros() {
        return venta_terceros;
    }

    public Extension getExtension() {
        return extension;
    }

    public List<Pago> getPagos() {
        return pagos;
    }

    public String getFecha_emision() {
        return fecha_emision;
    }

    public String getHora_emision() {
        return hora_emision;
    }

    /**
     * Setters assign without checks, so passing null clears a field and removes its key from the
     * next serialization.
     */
    public void setAmbiente(String ambiente) {
        this.ambiente = ambiente;
    }

    public void setDescuento_exentas(Float descuento_exentas) {
        this.descuento_exentas = descuento_exentas;
    }

    public void setDescuento_gravadas(Float descuento_gravadas) {
        this.descuento_gravadas = descuento_gravadas;
    }

    public void setDescuento_no_sujeto(Float descuento_no_sujeto) {
        this.descuento_no_sujeto = descuento_no_sujeto;
    }

    public void setTipo_dte(String tipo_dte) {
        this.tipo_dte = tipo_dte;
    }

    public void setEstablecimiento(String establecimiento) {
        this.establecimiento = establecimiento;
    }

    public void setTipo_item_exportacion(Integer tipo_item_exportacion) {
        this.tipo_item_exportacion = tipo_item_exportacion;
    }

    public void setRecinto_fiscal(String recinto_fiscal) {
        this.recinto_fiscal = recinto_fiscal;
    }

    public void setRegimen(String regimen) {
        this.regimen = regimen;
    }

    public void setCodigo_incoterm(String codigo_incoterm) {
        this.codigo_incoterm = codigo_incoterm;
    }

    public void setCondicion_pago(Integer condicion_pago) {
        this.condicion_pago = condicion_pago;
    }

    public void setTipo_contingencia(Integer tipo_contingencia) {
        this.tipo_contingencia = tipo_contingencia;
    }

    public void setMotivo_contingencia(String motivo_contingencia) {
        this.motivo_contingencia = motivo_contingencia;
    }

    public void setNumero_pago_electronico(String numero_pago_electronico) {
        this.numero_pago_electronico = numero_pago_electronico;
    }

    public void setPercibir_iva(Boolean percibir_iva) {
        this.percibir_iva = percibir_iva;
    }

    public void setPunto_venta(String punto_venta) {
        this.punto_venta = punto_venta;
    }

    public void setRenta_retenida(Float renta_retenida) {
        this.renta_retenida = renta_retenida;
    }

    public void setRetener_iva(Boolean retener_iva) {
        this.retener_iva = retener_iva;
    }

    /**
     * Keeps the list as given without copying it; the same instance is what
     * getDocumentos_relacionados and the JSON writer later see.
     */
    public void setDocumentos_relacionados(List<DocumentoRelacionado> documentos_relacionados) {
        this.documentos_relacionados = documentos_relacionados;
    }

    public void setEmisor(Emisor emisor) {
        this.emisor = emisor;
    }

    public void setReceptor(Receptor receptor) {
        this.receptor = receptor;
    }

    public void setDonante(Donante donante) {
        this.donante = donante;
    }

    public void setSujeto_excluido(SujetoExcluido sujeto_excluido) {
        this.sujeto_excluido = sujeto_excluido;
    }

    public void setOtros_documentos(List<OtrosDocumentos> otros_documentos) {
        this.otros_documentos = otros_documentos;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setApendice(List<Apendice> apendice) {
        this.apendice = apendice;
    }

    public void setVenta_terceros(VentaTerceros venta_terceros) {
        this.venta_terceros = venta_terceros;
    }

    public void setExtension(Extension extension) {
        this.extension = extension;
    }

    public void setPagos(List<Pago> pagos) {
        this.pagos = pagos;
    }

    public void setFecha_emision(String fecha_emision) {
        this.fecha_emision = fecha_emision;
    }

    public void setHora_emision(String hora_emision) {
        this.hora_emision = hora_emision;
    }
}
