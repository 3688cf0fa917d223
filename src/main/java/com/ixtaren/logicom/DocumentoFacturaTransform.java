package com.ixtaren.logicom;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.example.Documentos.Complements.Item;
import org.example.Documentos.Complements.Pago;
import org.example.Documentos.Complements.Receptor;
import org.example.Documentos.DocumentoCertificacion;
import org.example.Service.Helper;
import org.example.Service.MicomiXmlProcessor;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds a factura ("01") from a Logicom XML receipt: General/VAT_Number holds the type,
 * General/Store the establishment, Customer its Document_Number (or CF), Name and Email, each
 * Items/Item its Description, Quantity and Unit_Price, each Payments/Payment its Type and Amount.
 * A part that can't be read is logged and left out, as the micomi transform does.
 */
public class DocumentoFacturaTransform extends MicomiXmlProcessor {

    public DocumentoFacturaTransform(File fileToTransform) {
        this(fileToTransform, "01");
    }

    protected DocumentoFacturaTransform(File fileToTransform, String tipoDte) {
        this.fileToTransform = fileToTransform;
        documento.setTipo_dte(tipoDte);
        documento.setCondicion_pago(1);
        try {
            documento.setEstablecimiento(Helper.getXmlValue(fileToTransform, "General", "Store"));
            List<Item> items = new ArrayList<>();
            for (Element elemento : elementos("Item")) {
                Item item = new Item();
                item.setDescripcion(valor(elemento, "Description"));
                item.setTipo(1);
                item.setUnidad_medida(59);
                item.setCantidad(Double.parseDouble(valor(elemento, "Quantity")));
                item.setPrecio_unitario(Float.parseFloat(valor(elemento, "Unit_Price")));
                items.add(item);
            }
            documento.setItems(items);
            List<Pago> pagos = new ArrayList<>();
            for (Element elemento : elementos("Payment")) {
                Pago pago = new Pago();
                pago.setTipo(valor(elemento, "Type"));
                pago.setMonto(Float.parseFloat(valor(elemento, "Amount")));
                pagos.add(pago);
            }
            documento.setPagos(pagos);
            setReceptor();
        } catch (Exception e) {
            System.err.println("--> Error al leer el documento Logicom, validar xml. " + e.getMessage());
        }
    }

    /**
     * "CF", or no Document_Number, marks a final consumer, as in the micomi receipts.
     */
    private void setReceptor() {
        Receptor receptor = new Receptor();
        String numeroDocumento = Helper.getXmlValue(fileToTransform, "Customer", "Document_Number");
        if (numeroDocumento == null || numeroDocumento.trim().equals("CF")) {
            receptor.setNombre("Consumidor Final");
        } else {
            receptor.setNumero_documento(numeroDocumento.trim());
            receptor.setTipo_documento(getReceiptDocumentType(numeroDocumento.trim()));
            receptor.setNombre(Helper.getXmlValue(fileToTransform, "Customer", "Name"));
        }
        receptor.setCorreo(Helper.getXmlValue(fileToTransform, "Customer", "Email"));
        documento.setReceptor(receptor);
    }

    private List<Element> elementos(String tagName) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // No resolver entidades ni DTD externas al leer los XML
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        NodeList lista = factory.newDocumentBuilder().parse(fileToTransform).getElementsByTagName(tagName);
        List<Element> elementos = new ArrayList<>();
        for (int i = 0; i < lista.getLength(); i++) {
            elementos.add((Element) lista.item(i));
        }
        return elementos;
    }

    private String valor(Element elemento, String tagName) {
        return elemento.getElementsByTagName(tagName).item(0).getTextContent().trim();
    }

    public DocumentoCertificacion getDocumento() {
        return documento;
    }
}
