package org.example.Contingencia;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixtaren.generador.Generador;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.example.Home;
import org.example.utils.ContingenciaUtils;
import org.example.utils.DownloadPdf;
import org.example.utils.GetProperties;

/**
 * Periodic task that resends documents stored while offline; each .json file in the contingency
 * folder is sent once per run.
 */
public class Contingencia implements Runnable {

  Map<String, String> propGenerales;
  Map<String, String> propContingencia;

  private Logger contingenciaLogger = Logger.getLogger(Contingencia.class.getName());

  public Contingencia() {

    GetProperties properties = new GetProperties();
    propGenerales = properties.getProperties();
    propContingencia = properties.getPropertiesContingencia();
  }

  String userHomeDir = System.getProperty("user.home") + "/Alchemy";
  private String filePath =  userHomeDir + "/contingencia.txt";
  private String filePathResult = userHomeDir + "/ResultadosCertificador";
  String filePathPDF = userHomeDir + "/ResultadosCertificadorPDF";
  String filePathE = userHomeDir + "/ErroresCertificador";
  String filePathN = userHomeDir + "/DocumentosNoCertificados";

  @Override
  public void run() {

    // Without a successful ping the folder is not touched at all, so pending files stay for the
    // next run.
    if (!ping()) {
      contingenciaLogger.info("Sin conexión a internet para envio de documentos a certificación, re intentando...");
      return;
    }

    File carpeta = new File(Home.pathContingencia);
    File[] archivos = carpeta.listFiles();

    if (archivos != null && archivos.length > 0) {
      ObjectMapper objectMapper = new ObjectMapper();

      for (File archivo : archivos) {
        if (archivo.isFile() && archivo.getName().endsWith(".json")) {
          try {
            JsonNode jsonNode = objectMapper.readTree(archivo);
            System.out.println("JSON CONTINGENCIA " + jsonNode);
            // Strips only the last extension, e.g. "abc.1.json" becomes "abc.1", which is used as
            // the identifier.
            String nombreSinExtension = archivo.getName().replaceFirst("[.][^.]+$", "");
            // Once resent, the document and its source leave the folder so they are not sent again.
            if (enviarContingencia(jsonNode, nombreSinExtension, archivo)) {
              Files.delete(archivo.toPath());
              Files.deleteIfExists(Paths.get(Home.pathContingencia, nombreSinExtension + ".txt"));
            }
          } catch (IOException e) {
            e.printStackTrace();
          }
        } else {
          contingenciaLogger.info("No hay archivos validos por leer");
        }
      }
    } else {

      contingenciaLogger.info("No hay archivos por leer en la carpeta de contingencia.");
    }
  }

  /**
   * Returns true only when the response has "ok" true; a missing "ok" field throws inside and ends
   * up as false.
   */
  public boolean enviarContingencia(JsonNode json, String identificador, File originalFile) {
    try {
      // ToDo: Refactorizar para evitar la creacion de mas de un objeto getProperties
      GetProperties properties = new GetProperties();
      Map<String, String> configuracionGeneral = properties.getProperties();
      properties.getPropertiesContingencia();

      String usuario = configuracionGeneral.get("USUARIO");
      String llave = configuracionGeneral.get("LLAVE");

      // Always uses environment "02" here, unlike crearContingencia which reads the environment
      // from the properties.
      Generador generador = new Generador(usuario, llave, "02");

      // Throws if "documento_firmado" is absent; the catch below turns that into a false result
      // and the file stays for the next run.
      String token = json.get("documento_firmado").textValue();
      String documento = json.toString();

      String resultado = generador.envioContingencia(token, documento, identificador);
      System.out.println(resultado);

      // Parse the response as a JSON object
      ObjectMapper objectMapper = new ObjectMapper();
      JsonNode jsonResponse = objectMapper.readTree(resultado);

      // Extract the value of the "ok" field
      boolean isSuccessful = jsonResponse.get("ok").asBoolean();

      // Create a filename for the response
      String fileName = identificador + "_response.json";

      // Convert the response to a formatted JSON string
      String response = objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(jsonResponse);

      // Write the response to a file
      if (isSuccessful) {
        System.out.println("El archivo fue procesado exitosamente");

        // Write the response to ResultadosCertificador
        try (FileWriter fileWriter = new FileWriter(filePathResult + "/" + fileName)) {
          fileWriter.write(response);
        }

        // Check if a PDF path exists in the response
        if (jsonResponse.has("pdf_path")) {
          String pdfUrl = jsonResponse.get("pdf_path").asText();
          // Extract the filename from the identifier and replace special characters
          String pdfFileName = identificador;
          // '?' and '=' are replaced so the identifier can be used as a file name, e.g. "a?b=c"
          // becomes "a-b-c.pdf".
          pdfFileName = pdfFileName.replace('?', '-').replace('=', '-');
          // If the filename doesn't end with .pdf, append .pdf
          if (!pdfFileName.endsWith(".pdf")) {
            pdfFileName += ".pdf";
          }
          URL obj = new URL(pdfUrl);
          String USER_AGENT = "Mozilla/5.0";
          HttpURLConnection con = (HttpURLConnection) obj.openConnection();
          con.setRequestProperty("User-Agent", USER_AGENT);
          con.setRequestMethod("GET");
          con.setDoOutput(true);

          // Download the PDF
          DownloadPdf downloadPdf = new DownloadPdf();
          downloadPdf.download(pdfUrl, filePathPDF + "/" + pdfFileName);
        }

        return true;
      } else {
        contingenciaLogger.info("El archivo no fue procesado");
        // Write the error response to the contingencia error folder
        try (FileWriter fileWriter = new FileWriter(Home.pathErroresContingencia + fileName)) {
          fileWriter.write(response);
        }

        // Move the original file to the contingencia error folder
        Files.move(originalFile.toPath(),
            Paths.get(Home.pathErroresContingencia + originalFile.getName()), StandardCopyOption.REPLACE_EXISTING);

        // Move the corresponding .txt file to the contingencia error folder
        Files.move(Paths.get(
                Home.pathContingencia + "/" + originalFile.getName().replaceFirst("[.][^.]+$", "") + ".txt"),
            Paths.get(Home.pathErroresContingencia + "/" + originalFile.getName().replaceFirst("[.][^.]+$", "") + ".txt"),
            StandardCopyOption.REPLACE_EXISTING);

        return false;
      }
    } catch (IOException e) {
      contingenciaLogger.log(Level.SEVERE, "Error al enviar el documento a contingencia: " + e.getMessage(), e);
      return false;
    } catch (Exception e) {
      contingenciaLogger.log(Level.SEVERE, e.getMessage());
      return false;
    }
  }

  // contingencia
  public boolean crearContingencia(
      String jsonString, String identificador, File file
  ) {
    try {
      contingenciaLogger.info("Creando documento en modo contingencia...");

      String usuario = propGenerales.get("USUARIO");
      String llave = propGenerales.get("LLAVE");

      Generador generador = new Generador(usuario, llave, propContingencia.get("ambiente"));

      String rutaDeGuardado = Home.pathContingencia + "/" + identificador + ".json";

      ObjectMapper objectMapper = new ObjectMapper();
      JsonNode jsonNode = objectMapper.readTree(jsonString);
      // The input must be a JSON object with a "receptor" object and a "tipo_dte" field, otherwise
      // the casts or lookups throw and false is returned.
      ObjectNode objectNode = (ObjectNode) jsonNode;

      // Replace the nombre_comercial field of the receptor node
      ObjectNode receptorNode = (ObjectNode) jsonNode.get("receptor");
      receptorNode.put("nombre_comercial", propContingencia.get("nombreComercial"));

      // Create emisor node
      ObjectNode emisorNode = objectMapper.createObjectNode();
      emisorNode.put("nit", propContingencia.get("nit"));
      emisorNode.put("nrc", propContingencia.get("nrc"));
      emisorNode.put("nombre", propContingencia.get("nombre"));
      emisorNode.put("nombre_comercial", propContingencia.get("nombreComercial"));
      emisorNode.put("tipo_establecimiento", propContingencia.get("tipoEstablecimiento"));
      emisorNode.put("codigo_establecimiento_mh", propContingencia.get("codigoEstablecimiento"));
      emisorNode.put("codigo_actividad", propContingencia.get("codigoActividad"));
      emisorNode.put("correo", propContingencia.get("correo"));
      emisorNode.put("telefono", propContingencia.get("telefono"));
      emisorNode.put("descripcion_actividad", propContingencia.get("descripcionActividad"));

      // Create direccion node
      ObjectNode direccionNode = objectMapper.createObjectNode();
      direccionNode.put("departamento", propContingencia.get("departamento"));
      direccionNode.put("municipio", propContingencia.get("municipio"));
      direccionNode.put("complemento", propContingencia.get("complemento"));

      // Set direccion node to emisor node
      emisorNode.set("direccion", direccionNode);

      // Add emisor node to objectNode
      objectNode.set("emisor", emisorNode);

      // Add tipo_contingencia field
      objectNode.put("tipo_contingencia", 3);

      // Add ambiente field
      objectNode.put("ambiente", propContingencia.get("ambiente"));

      // Generate numero_control
      int numeroCorrelativo = Integer.parseInt(propContingencia.get("correlativo")); // Obtener el número correlativo
      // desde el archivo de propiedades

      // Asegurar formato númericode 15 caracteres con ceros a la izquierda
      String formato = "%015d";
      // Pads to 15 digits, e.g. correlativo 42 becomes "000000000000042".
      String numeroCorrelativoFormateado = String.format(formato, numeroCorrelativo);
      String tipoDte = jsonNode.get("tipo_dte").asText();
      String codigoEstablecimientoMH = propContingencia.get("codigoEstablecimiento");
      contingenciaLogger.info("Has node punto_venta?" + jsonNode.has("punto_venta"));
      // Without "punto_venta" the control number uses "0000", e.g. "DTE-01-" + establishment +
      // "0000-000000000000042".
      String puntoVenta = jsonNode.has("punto_venta") ? jsonNode.get("punto_venta").asText() : "0000"; // Obtener el punto
      // de venta desde el
      // JSON si existe,
      // sino
      // usar el valor por
      // defecto
      String numeroControl = String.format("DTE-%s-%s%s-%s", tipoDte, codigoEstablecimientoMH, puntoVenta,
          numeroCorrelativoFormateado);
      objectNode.put("numero_control", numeroControl);

      // Incrementar el número correlativo
      String nuevoCorrelativo = Integer.toString(numeroCorrelativo + 1);

      // Rewrites the whole contingency properties file; every key must be listed here or it is
      // lost on the next write.
      List<String> lines = Arrays.asList(
          "ambiente=" + propContingencia.get("ambiente"),
          "correlativo=" + nuevoCorrelativo,
          "nrc=" + propContingencia.get("nrc"),
          "nit=" + propContingencia.get("nit"),
          "nombre=" + propContingencia.get("nombre"),
          "nombreComercial=" + propContingencia.get("nombreComercial"),
          "tipoEstablecimiento=" + propContingencia.get("tipoEstablecimiento"),
          "codigoEstablecimiento=" + propContingencia.get("codigoEstablecimiento"),
          "codigoActividad=" + propContingencia.get("codigoActividad"),
          "correo=" + propContingencia.get("correo"),
          "telefono=" + propContingencia.get("telefono"),
          "descripcionActividad=" + propContingencia.get("descripcionActividad"),
          "departamento=" + propContingencia.get("departamento"),
          "municipio=" + propContingencia.get("municipio"),
          "complemento=" + propContingencia.get("complemento"));

      Files.write(Paths.get(filePath), lines, Charset.forName("UTF-8"));

      ObjectMapper documentoMapper = new ObjectMapper();
      ObjectNode jsonToCreate = documentoMapper.createObjectNode();
      jsonToCreate.set("documento", objectNode);
      // Stores the correlativo used for this document, not the incremented one.
      jsonToCreate.put("correlativo", propContingencia.get("correlativo"));
      // The next document of this instance takes the incremented one.
      propContingencia.put("correlativo", nuevoCorrelativo);

      String documentString = jsonToCreate.toString();

      // generar el documeno en json: local
      ContingenciaUtils contingenciaUtils = new ContingenciaUtils();
      String jsonContingencia = generador.generarJson(documentString);

      objectMapper.readTree(jsonContingencia);

      String firmado = generador.firmar(jsonContingencia, contingenciaUtils.leerArchivoCRT());

      //verificar si el status es el baso
      JsonNode jsonFirmado = objectMapper.readTree(firmado);

      // When signing is not ok nothing is saved and the method falls through to return false.
      if (!jsonFirmado.get("ok").asBoolean()) {
      } else {

        // Leer token
        String token = jsonFirmado.get("token").textValue();

        // Parsear el String JSON a un JsonNode
        ObjectMapper objectMapperGuadar = new ObjectMapper();
        JsonNode jsonNodeGuardar = objectMapperGuadar.readTree(documentString);

        // Agregar campo documento_firmado
        ObjectNode objectNodeGuardar = (ObjectNode) jsonNodeGuardar;
        objectNodeGuardar.put("documento_firmado", token);

        // Convertir el JSON actualizado de vuelta a un String
        String jsonGuardar = objectMapperGuadar.writeValueAsString(jsonNodeGuardar);

        // Move the original file after successful processing, before the JSON is written, so a
        // .json source of the same name does not replace the signed document
        Files.move(
            file.toPath(),
            Paths.get(Home.pathContingencia + "/" + file.getName()),
            StandardCopyOption.REPLACE_EXISTING
        );

        contingenciaLogger.info("Archivo original movido a :" + Home.pathContingencia);

        // guardar archivo JSONarchivo con el JSON
        File archivoJson = new File(rutaDeGuardado);

        // Written as UTF-8, the encoding run() reads it back with.
        try (FileWriter fileWriter = new FileWriter(archivoJson, Charset.forName("UTF-8"))) {
          fileWriter.write(jsonGuardar);
        }

        contingenciaLogger.info("JSON guardado en ruta: " + rutaDeGuardado);

        return true;
      }

    } catch (IOException e) {
      contingenciaLogger.log(Level.SEVERE, "Error mientras se escribia el documento: " + e.getMessage(), e);
    } catch (Exception e) {
      contingenciaLogger.log(Level.SEVERE, e.getMessage());
    }

    return false;
  }

  /**
   * Any non-200 status or exception counts as offline; timeouts of 5 seconds keep a dead
   * connection from blocking the run.
   */
  private Boolean ping() {

    boolean connected = false;

    try {
      String baseUrl = System.getProperty("alchemy.certificador", "https://sandbox-certificador.example");
      URL url = new URL(baseUrl + "/api/v1/ping");
      System.out.println("url " + url);
      HttpURLConnection con = (HttpURLConnection) url.openConnection();

      String USER_AGENT = "Mozilla/5.0";
      con.setRequestProperty("User-Agent", USER_AGENT);
      con.setRequestMethod("GET");
      con.setConnectTimeout(5000);
      con.setReadTimeout(5000);

      // Verifica el código de respuesta HTTP
      int status = con.getResponseCode();
      if (status != HttpURLConnection.HTTP_OK) {
        System.out.println("Error al conectar con el servidor");
        connected = false;
      } else {
        System.out.println("Conectado con el servidor");
        connected = true;
      }
    } catch (Exception e) {
      contingenciaLogger.log(Level.SEVERE, "Sin conexión a internet, on: " + e.getMessage());
      connected = false;
    }
    return connected;
  }
}
