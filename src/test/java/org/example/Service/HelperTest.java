/*
 * Tests the check-digit validators in Helper and two MicomiXmlProcessor helpers: one picks the
 * receiver's document type from those validators, the other reads a tag's value from the receipt
 * XML. The processor is created as an empty anonymous subclass.
 */
package org.example.Service;

import static org.example.Pruebas.muestra;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class HelperTest {

    @Test
    void digitoVerificador() {
        // Both NIT schemes: serial 101 and serial 001.
        assertTrue(Helper.validarNit("06140101001014"));
        // Changing only the last digit must make the check fail.
        assertFalse(Helper.validarNit("06140101001015"));
        assertTrue(Helper.validarNit("06142505880015"));
        assertFalse(Helper.validarNit("06142505880016"));
        assertTrue(Helper.validarDui("01234567-8"));
        assertFalse(Helper.validarDui("01234567-7"));
        // Weighted sum 10: only check digit 0 passes.
        assertFalse(Helper.validarDui("00000005-3"));
    }

    @Test
    void tipoDeDocumentoDelReceptor() {
        MicomiXmlProcessor procesador = new MicomiXmlProcessor() { };
        // Passes both checks, and the NIT is asked first.
        assertTrue(Helper.validarDui("00000000000000"));
        // The expected codes are 36 for a NIT, 13 for a DUI, and 0 when neither check passes.
        assertEquals("36", procesador.getReceiptDocumentType("00000000000000"));
        assertEquals("13", procesador.getReceiptDocumentType("01234567-8"));
        assertEquals("0", procesador.getReceiptDocumentType("01234567-7"));
    }

    @Test
    void tagAusenteEnElRecibo() {
        MicomiXmlProcessor procesador = new MicomiXmlProcessor() { };
        procesador.fileToTransform = muestra("micomi.xml");
        assertEquals("SUCURSAL: M001", procesador.getXMLValue("PRINTCENTERED", 1));
        // The index counts occurrences of the tag. Asking past the last occurrence, or for a tag
        // that is absent, gives null.
        assertNull(procesador.getXMLValue("PRINTCENTERED", 2));
        assertNull(procesador.getXMLValue("NoExiste", 0));
    }
}
