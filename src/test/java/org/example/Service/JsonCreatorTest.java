/*
 * Checks how JsonCreator turns each input format into the simplified document JSON. The formats
 * are a JSON file or string, a Micomi receipt XML, and the two Logicom XML variants, factura and
 * crédito. Results are parsed with Jackson and checked field by field through JSON pointers,
 * covering the receiver, items, payments and discounts. The failure cases check null for
 * unreadable input and the bare wrapper for an unsupported Logicom file.
 */
package org.example.Service;

import static org.example.Pruebas.*;
import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Dictionary;

import org.junit.jupiter.api.Test;

class JsonCreatorTest {
    private final JsonCreator jsonCreator = new JsonCreator();
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    void documentoJson() throws Exception {
        // crearJson wraps the document under a documento key and drops the sample's unknown
        // fields, both on the document and on each item.
        JsonNode documento = mapper.readTree(jsonCreator.crearJson(muestra("documento.json"))).get("documento");
        assertEquals("01", documento.get("tipo_dte").asText());
        assertEquals("01234567-8", documento.at("/receptor/numero_documento").asText());
        assertEquals(0.75, documento.at("/items/0/precio_unitario").asDouble());
        assertEquals(2.25, documento.at("/pagos/0/monto").asDouble());
        assertFalse(documento.has("campo_desconocido"));
        assertFalse(documento.at("/items/0").has("campo_desconocido"));
        // crearSimpleJson returns the bare document, equal to the one crearJson wraps.
        assertEquals(documento, mapper.readTree(jsonCreator.crearSimpleJson(muestra("documento.json"))));

        // The String overload wraps the parsed fields under documento using its own fixed spacing.
        assertEquals("{\"documento\": {\"tipo_dte\":\"03\"}}", jsonCreator.crearJson("{\"tipo_dte\": \"03\"}"));
        // A truncated object gives null instead of an exception, and so does an XML file passed to
        // crearSimpleJson.
        assertNull(jsonCreator.crearJson("{\"tipo_dte\": "));
        assertNull(jsonCreator.crearSimpleJson(muestra("micomi.xml")));
    }

    @Test
    void reciboMicomi() throws Exception {
        // The result is a Dictionary holding Identificador, read from the receipt, and
        // JsonSimplificado, the JSON text.
        Dictionary<String, Object> datos = jsonCreator.processMicomiXmlFiles(muestra("micomi.xml"));
        assertEquals("MIC-0001", datos.get("Identificador"));
        JsonNode documento = mapper.readTree((String) datos.get("JsonSimplificado")).get("documento");
        assertEquals("M001", documento.get("establecimiento").asText());
        assertEquals("36", documento.at("/receptor/tipo_documento").asText());
        assertEquals("Ana López", documento.at("/receptor/nombre").asText());
        assertEquals(2, documento.get("items").size());
        // The discount is carried on the document as descuento_gravadas, not on the items.
        assertEquals(0.5, documento.get("descuento_gravadas").asDouble());
        assertEquals(2.0, documento.at("/items/0/cantidad").asDouble());
        assertEquals(1.5, documento.at("/items/0/precio_unitario").asDouble());
        assertEquals("03", documento.at("/pagos/0/tipo").asText());
        assertEquals(3.75, documento.at("/pagos/0/monto").asDouble());
    }

    @Test
    void recibosLogicom() throws Exception {
        // processSimpleLogicomXmlFiles returns the wrapped JSON as text, so it is parsed here
        // before reading documento.
        JsonNode factura = mapper.readTree(jsonCreator.processSimpleLogicomXmlFiles(muestra("logicom-factura.xml"))).get("documento");
        assertEquals("01", factura.get("tipo_dte").asText());
        assertEquals("L001", factura.get("establecimiento").asText());
        assertEquals(1, factura.get("condicion_pago").asInt());
        assertEquals("Consumidor Final", factura.at("/receptor/nombre").asText());
        // For a consumer-final receipt the receiver has no document number key at all, rather than
        // an empty one.
        assertFalse(factura.get("receptor").has("numero_documento"));
        assertEquals(2, factura.get("items").size());
        assertEquals("Refresco", factura.at("/items/1/descripcion").asText());
        assertEquals(4.25, factura.at("/items/0/precio_unitario").asDouble());
        assertEquals(9.5, factura.at("/pagos/0/monto").asDouble());

        JsonNode credito = mapper.readTree(jsonCreator.processSimpleLogicomXmlFiles(muestra("logicom-credito.xml"))).get("documento");
        assertEquals("03", credito.get("tipo_dte").asText());
        // The credit note carries a NIT that passes Helper's NIT check, so its type is 36.
        assertEquals("06140101001014", credito.at("/receptor/numero_documento").asText());
        assertEquals("36", credito.at("/receptor/tipo_documento").asText());
        assertEquals(10.0, credito.at("/items/0/cantidad").asDouble());
        assertEquals("02", credito.at("/pagos/0/tipo").asText());

        // Without General/VAT_Number the type is unsupported.
        assertEquals("{\"documento\": }", jsonCreator.processSimpleLogicomXmlFiles(muestra("micomi.xml")));
    }
}
