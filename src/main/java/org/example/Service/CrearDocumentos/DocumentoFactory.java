package org.example.Service.CrearDocumentos;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;

import org.example.Documentos.DocumentoCertificacion;

/**
 * Reads a certification document from its JSON form, a file or the text itself.
 */
public class DocumentoFactory {
    private final ObjectMapper objectMapper = new ObjectMapper();

    public DocumentoCertificacion crearDocumento(File archivo) throws IOException {
        return objectMapper.readValue(archivo, DocumentoCertificacion.class);
    }

    public DocumentoCertificacion crearDocumento(String json) throws IOException {
        return objectMapper.readValue(json, DocumentoCertificacion.class);
    }
}
