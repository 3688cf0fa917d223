package com.ixtaren.logicom;

import java.io.File;

/**
 * Builds a comprobante de crédito fiscal ("03") from a Logicom XML receipt, in the same format
 * as the factura.
 */
public class DocumentoComprobanteCreditoTransform extends DocumentoFacturaTransform {

    public DocumentoComprobanteCreditoTransform(File fileToTransform) {
        super(fileToTransform, "03");
    }
}
