/*
 * Turns XML document files into JSON strings using Jackson. crearJson and crearSimpleJson build a
 * DocumentoCertificacion through DocumentoFactory and serialize it, with crearJson wrapping the
 * result under a "documento" key; the process methods hand the file to external transform classes
 * instead. The logicom path chooses its transform from a value read out of the XML itself. Each
 * method fails differently: null, a partly filled dictionary, a rethrown IOException, or a wrapper
 * with no document.
 */
package org.example.Service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixtaren.logicom.DocumentoComprobanteCreditoTransform;
import com.ixtaren.micomi.DocumentoFacturaTransform;

import java.io.File;
import java.io.IOException;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.example.Documentos.DocumentoCertificacion;
import org.example.Service.CrearDocumentos.DocumentoFactory;

public class JsonCreator {


    /**
     * Used only by processSimpleLogicomXmlFiles; the other methods print to standard error or
     * discard errors.
     */
    private Logger jsonCreatorLogger = Logger.getLogger(JsonCreator.class.getName());
    /**
     * Esta funcion recibe un archivo xml y devuelve un objeto JSON en formato String,
     * o null si ocurre un error.
     *
     * @param archivo archivo XML a convertir
     */
    public String crearJson(File archivo) {
        String jsonString = "";
        try{

            ObjectMapper objectMapper = new ObjectMapper();

            DocumentoFactory documento =  new DocumentoFactory();
            DocumentoCertificacion myobjetoDocumento = documento.crearDocumento(archivo);


            jsonString = objectMapper.writeValueAsString(myobjetoDocumento);

            // The serialized object is placed inside an outer object: {"ambiente":"x"} becomes
            // {"documento": {"ambiente":"x"}}.
            return "{\"documento\": "+jsonString+"}";

        }catch (Exception e){
            // Any failure, in building the document or in serializing it, is discarded without
            // logging and signalled only by null.
            return null;
        }

    }

    /**
     * Same flow as the File overload, but the factory receives the input as a String.
     */
    public String crearJson(String archivo) {
        try{

            ObjectMapper objectMapper = new ObjectMapper();

            DocumentoFactory documento =  new DocumentoFactory();
            DocumentoCertificacion myobjetoDocumento = documento.crearDocumento(archivo);


            String jsonString = objectMapper.writeValueAsString(myobjetoDocumento);

            String response = "{\"documento\": "+jsonString+"}";

            return response;

        }catch (Exception e){
            return null;
        }

    }

    public String crearSimpleJson(File archivo) {
        try{

            ObjectMapper objectMapper = new ObjectMapper();

            DocumentoFactory documento =  new DocumentoFactory();
            DocumentoCertificacion myobjetoDocumento = documento.crearDocumento(archivo);


            String jsonString = objectMapper.writeValueAsString(myobjetoDocumento);

            // Returns the bare serialization without the documento wrapper.
            return jsonString;

        }catch (Exception e){
            return null;
        }

    }

    public Dictionary<String, Object> processMicomiXmlFiles(File file) {
        String json = "";
        Dictionary<String, Object> documentTranformData = new Hashtable<>();
        ObjectMapper mapper = new ObjectMapper();

        try{
            DocumentoFacturaTransform factura = new DocumentoFacturaTransform(file);
            // The transform's dictionary replaces the empty one; its DocumentoTransform entry is
            // serialized, wrapped, and stored back under JsonSimplificado, and the original entry
            // is removed.
            documentTranformData = factura.getDocumentData();

            json = mapper.writeValueAsString(documentTranformData.get("DocumentoTransform"));
            json = "{\"documento\": " + json + "}";
            documentTranformData.remove("DocumentoTransform");
            documentTranformData.put("JsonSimplificado",json);
        }catch (IOException e) {
            System.err.println("Error while parsing XML file, please check the xml. " + e.getMessage());
        }
        // If the transform's constructor throws, the empty Hashtable is returned; if only
        // serialization fails, the dictionary still holds DocumentoTransform and lacks
        // JsonSimplificado.
        return documentTranformData;
    }

    public String processSimpleMicomiXmlFiles(File file) throws IOException {
        String json = "";
        ObjectMapper mapper = new ObjectMapper();

        try{
            DocumentoFacturaTransform factura = new DocumentoFacturaTransform(file);
            json = mapper.writeValueAsString(factura.getDocumento());
            return json;
        }catch (IOException e) {
            System.err.println("Error while parsing XML file, please check the xml. " + e.getMessage());
            // Unlike the dictionary variant, failures are printed and then rethrown wrapped in a
            // new IOException.
            throw new IOException(e);
        }
    }

    public String processSimpleLogicomXmlFiles(File file)  {
        String json = "";
        ObjectMapper mapper = new ObjectMapper();
        // The document type is read from the VAT_Number tag under General; if that is missing, the
        // value is null and is reported as an unsupported type.
        String documentType = Helper.getXmlValue(file, "General", "VAT_Number");

        try {

            // String.valueOf turns a null documentType into the text "null", which falls to the
            // default branch instead of throwing in the switch.
            switch (String.valueOf(documentType)){
                case "01" -> {
                    com.ixtaren.logicom.DocumentoFacturaTransform factura = new com.ixtaren.logicom.DocumentoFacturaTransform(file);
                    json = mapper.writeValueAsString(factura.getDocumento());
                }
                case "03" -> {
                    DocumentoComprobanteCreditoTransform ccf = new DocumentoComprobanteCreditoTransform(file);
                    json = mapper.writeValueAsString(ccf.getDocumento());
                }
                default -> {
                    jsonCreatorLogger.log(Level.SEVERE, "Tipo de documento no soportado: " + documentType);
                }
            }

        } catch (IOException e) {
            jsonCreatorLogger.log(Level.SEVERE, "Error al procesar archivo XML, por favor verifique el archivo. " + e.getMessage(), e);
        }
        // The wrapper is always returned; when the type is unsupported or an IOException occurred,
        // json is still empty and nothing follows the documento key.
        return "{\"documento\": " + json + "}";
    }
}
