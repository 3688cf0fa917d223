/*
 * Builds a DocumentoCertificacion for an invoice from the given file by filling the inherited
 * documento in a fixed order: header, receptor, items, then payments. Each step except payments
 * catches its own exception and only prints to stderr, so construction can finish with a partly
 * filled document. getDocumentData then packs that document and the identifier into a Hashtable
 * under fixed keys.
 */
package com.ixtaren.micomi;

import java.io.File;
import java.util.Dictionary;
import java.util.Hashtable;

import org.example.Documentos.Complements.Receptor;
import org.example.Documentos.DocumentoCertificacion;
import org.example.Service.MicomiXmlProcessor;

public class DocumentoFacturaTransform extends MicomiXmlProcessor {
    private Dictionary<String, Object> documentData = new Hashtable<>();

    // Constructor para inicializar el archivo XML
    public DocumentoFacturaTransform(File fileToTransform){
        this.fileToTransform = fileToTransform;
        setHeader();
        setReceipt();
        setItems();
        setPagos();
    }

    private void setHeader(){
        documento.setTipo_dte("01");
        documento.setCondicion_pago(1);
        try{
            documento.setEstablecimiento(
                    getLastSplitValue(this.getWarehouse("PRINTCENTERED"), ":")
            );
        }catch (Exception e){
            System.err.println("--> Error al obtener los datos de encabezado, validar xml. "+ e.getMessage());
        }
    }

    private void setReceipt(){
        Receptor receptor = new Receptor();
        try{
            receptor.setNumero_documento(
                    getSplitValue("PRINTLEFTRIGHT", "LEFT","DUI/NIT:")
            );
            // A null number makes equals throw here; the catch below still attaches the receptor
            // as filled so far.
            if (!receptor.getNumero_documento().equals("CF")){
                receptor.setTipo_documento(
                        getReceiptDocumentType(receptor.getNumero_documento())
                );
                receptor.setNombre(
                        getSplitValue("PRINTLEFTRIGHT", "LEFT","CLIENTE")
                );
            }else{
                receptor.setNumero_documento(null);
                receptor.setNombre("Consumidor Final");
            }
            receptor.setCorreo("dte@cliente.example");
            documento.setReceptor(receptor);
        } catch (Exception e) {
            // Attached here too, so documento gets a receptor even when a lookup fails midway.
            documento.setReceptor(receptor);
            System.err.println("--> Error al obtener el receptor, validar xml. "+ e.getMessage());
        }
    }

    private void setItems(){
        try{
            // If getXmlItems throws, getItemList is never called and the items stay unset.
            getXmlItems();
            documento.setItems(getItemList());
        }catch (Exception e){
            System.err.println("--> Error al obtener los datos de item, validar xml. "+ e.getMessage());
        }
    }

    private void setPagos() {
        // No try/catch here, so a failure propagates out of the constructor.
        documento.setPagos(getPagoList());
    }

    public DocumentoCertificacion getDocumento(){return documento;}

    public Dictionary<String, Object> getDocumentData(){
        try {
            // Hashtable throws NullPointerException on a null value; that is caught, any entry
            // already put stays, and repeated calls overwrite the same two keys.
            documentData.put("DocumentoTransform", documento);
            documentData.put("Identificador", this.getIdentifier());
        }catch (Exception e){
            System.err.println("--> Error al obtener el documento transformado, validar xml. " + e);
        }
        return documentData;
    }
}
