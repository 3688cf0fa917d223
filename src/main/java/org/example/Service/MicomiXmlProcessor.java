/*
 * Reads a receipt stored as XML in fileToTransform and pulls out tag text, line items, one payment
 * record, a discount and an identifier. Each reader builds a fresh DOM from the file on every
 * call, so fileToTransform must be set first, and repeated calls parse the file again. getXmlItems
 * is the main pass. It walks the PRINTLEFTRIGHT rows, appends Items to itemList, fills one Pago
 * that it adds to pagoList, writes the discount onto documento and stores identifier; the getters
 * then expose these. Nothing here clears the lists, so a second getXmlItems call appends to what
 * the first collected.
 */
package org.example.Service;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.example.Documentos.Complements.Item;
import org.example.Documentos.Complements.Pago;
import org.example.Documentos.DocumentoCertificacion;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public abstract class MicomiXmlProcessor {

    /**
     * Shared by every reader method; the instance block below sets its parser features once per
     * object, before any parse runs.
     */
    private final DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
    public File fileToTransform;
    public DocumentoCertificacion documento = new DocumentoCertificacion();
    private List<Item> itemList = new ArrayList<>();
    private List<Pago> pagoList = new ArrayList<>();
    /**
     * Holds the text "null", not a null reference, until an Identificador row is read;
     * getLastSplitValue can then set it to a real null.
     */
    private String identifier = "null";
    private Logger logger = Logger.getLogger(this.getClass().getName());

    {
        // No resolver entidades ni DTD externas al leer los XML
        try {
            documentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            documentFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (ParserConfigurationException e) {
            // The logger works here because its declaration comes earlier in the source, and Java
            // runs field initializers and instance blocks in source order.
            logger.log(Level.WARNING, "No se pudo configurar el parser XML. " + e.getMessage(), e);
        }
        // Sits outside the try, so it runs even when a setFeature call failed.
        documentFactory.setXIncludeAware(false);
    }

    /**
     * Returns the text of the itemIndex-th element named tagName, counting matches at any depth in
     * document order, so index 0 is the first one in the file. A parse or I/O error is logged and
     * gives null, the same result as a missing tag, so callers can't tell the two apart.
     */
    public String getXMLValue(String tagName, int itemIndex) {
        try {
            DocumentBuilder builder = documentFactory.newDocumentBuilder();
            Document document = builder.parse(fileToTransform);
            document.getDocumentElement().normalize();

            NodeList listaPrintCentered = document.getElementsByTagName(tagName);
            // item() returns null when the index is out of range or the tag is absent, which
            // gives null.
            Node nodo = listaPrintCentered.item(itemIndex);

            if (nodo == null || nodo.getNodeType() != Node.ELEMENT_NODE) {
                return null;
            }

            Element element = (Element) nodo;
            return element.getTextContent();
        } catch (ParserConfigurationException | IOException | SAXException e) {
            logger.log(Level.SEVERE, "Error al obtener el valor del tag, validar xml. " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Scans every fatherTag element in document order. It returns the untrimmed text of the
     * element's first childTag descendant when that text, trimmed, starts with the trimmed
     * searchedValue, and the first match wins. For searchedValue "Caja", a child text " Caja: 3"
     * is returned with its spaces. No match gives null. Unlike getXMLValue, a parse error is
     * rethrown as a RuntimeException.
     */
    public String getXMLChildValue(String fatherTag, String childTag, String searchedValue) {
        try {
            DocumentBuilder builder = documentFactory.newDocumentBuilder();
            Document document = builder.parse(fileToTransform);

            document.getDocumentElement().normalize();

            NodeList listaElementosPadre = document.getElementsByTagName(fatherTag);
            for (int i = 0; i < listaElementosPadre.getLength(); i++) {
                Node nodo = listaElementosPadre.item(i);
                if (nodo.getNodeType() == Node.ELEMENT_NODE) {
                    Element elemento = (Element) nodo;
                    // A fatherTag element without a childTag is skipped.
                    if (elemento.getElementsByTagName(childTag).getLength() == 0) {
                        continue;
                    }
                    // getElementsByTagName searches all descendants, not only direct children, so
                    // a nested childTag can be the one read.
                    String valorElementoHijo = elemento.getElementsByTagName(childTag).item(0).getTextContent();
                    if (valorElementoHijo.trim().startsWith(searchedValue.trim())) {
                        return valorElementoHijo;
                    }
                }
            }

        } catch (ParserConfigurationException | IOException | SAXException e) {
            throw new RuntimeException(e);
        }

        return null;
    }

    /**
     * Returns the trimmed text after the first colon of the matched child value: "Caja: 3" gives
     * "3", and "A:B:C" gives "B". With no match, split on null throws; with no colon, index 1 is
     * missing. Both exceptions are caught and the lookup runs again, returning the whole untrimmed
     * value or null, and that second call parses the file again.
     */
    public String getSplitValue(String fatherTag, String childTag, String searchedValue) {

        try {
            String tagValue = getXMLChildValue(fatherTag, childTag, searchedValue);
            String[] splitValue = tagValue.split(":");
            return splitValue[1].trim();
        } catch (Exception e) {
            System.err.println("--> El valor del tag no cuenta con el formato requerido, tag value: " + searchedValue);
            return getXMLChildValue(fatherTag, childTag, searchedValue);
        }
    }

    /**
     * Returns the trimmed second piece, not the last: "x: 1: 2" with ":" gives "1". separator is
     * read as a regular expression by String.split, so "." or "|" must be escaped. Input without
     * the separator, or with nothing after it, yields a one-element array, so the index fails and
     * null is returned.
     */
    public String getLastSplitValue(String valueToSplit, String separator) {
        try {
            if (valueToSplit == null) {
                return null;
            }
            String[] splitValue = valueToSplit.split(separator);
            return splitValue[1].trim();
        } catch (Exception e) {
            System.err.println("--> El valor del tag no cuenta con el formato requerido para separar los valores, tag value: " + valueToSplit);
            return null;
        }
    }

    /**
     * NIT is tested before DUI, so a value that Helper accepts as both yields "36". A value that
     * neither check accepts yields "0".
     */
    public String getReceiptDocumentType(String identificationValue) {

        if (Helper.validarNit(identificationValue)) {
            return "36";
        } else if (Helper.validarDui(identificationValue)) {
            return "13";
        } else {
            return "0";
        }

    }

    public void getXmlItems() {
        DocumentBuilder builder = null;

        try {
            builder = documentFactory.newDocumentBuilder();
            Document document = builder.parse(fileToTransform);
            document.getDocumentElement().normalize();
            Item item;
            // Only one Pago is made per call. A later tender row overwrites the tipo set by an
            // earlier one, and the Pago is added at the end even if no row filled it.
            Pago pago = new Pago();

            NodeList listaElementos = document.getElementsByTagName("PRINTLEFTRIGHT");
            for (int i = 0; i < listaElementos.getLength(); i++) {
                org.w3c.dom.Node nodo = listaElementos.item(i);
                if (nodo.getNodeType() == Node.ELEMENT_NODE) {
                    Element element = (Element) nodo;
                    // A row with a RIGHT value is an item, a total or a tender. A row without one
                    // is checked only for the Identificador label.
                    if (element.getElementsByTagName("RIGHT").getLength() > 0) {
                        String descripcion = element.getElementsByTagName("LEFT").item(0).getTextContent();
                        String rightContent = element.getElementsByTagName("RIGHT").item(0).getTextContent().trim();

                        // Filtrar las líneas no relevantes
                        if (isRelevantItem(descripcion.trim(), rightContent)) {
                            item = new Item();
                            item.setDescripcion(descripcion);
                            item.setTipo(1);
                            item.setUnidad_medida(59);

                            // Aplicar expresión regular
                            Pattern pattern = Pattern.compile("\\((\\d+) @([^\\)]+)\\)");
                            Matcher matcher = pattern.matcher(descripcion);

                            if (matcher.find()) {
                                // Si la expresión regular encuentra coincidencias
                                item.setCantidad(Double.parseDouble(matcher.group(1)));
                                item.setPrecio_unitario(Float.parseFloat(matcher.group(2)));
                            } else {
                                // Si no encuentra coincidencias
                                item.setCantidad(1.0);
                                item.setPrecio_unitario(Float.parseFloat(rightContent));
                            }

                            itemList.add(item);
                        } else if (element.getElementsByTagName("LEFT").item(0).getTextContent().startsWith("Sub-total")) {
                            pago.setMonto(Float.parseFloat(element.getElementsByTagName("RIGHT").item(0).getTextContent()));
                        } else if (element.getElementsByTagName("LEFT").item(0).getTextContent().equals("TARJET\\DEB")) {
                            pago.setTipo("02");
                        } else if (element.getElementsByTagName("LEFT").item(0).getTextContent().equals("TARJET\\CRE")) {
                            pago.setTipo("03");
                        } else if (element.getElementsByTagName("LEFT").item(0).getTextContent().equals("Efectivo")
                                || element.getElementsByTagName("LEFT").item(0).getTextContent().startsWith("Pedidos")
                                || element.getElementsByTagName("LEFT").item(0).getTextContent().startsWith("Uber")
                                || element.getElementsByTagName("LEFT").item(0).getTextContent().startsWith("Carta100")
                                || element.getElementsByTagName("LEFT").item(0).getTextContent().startsWith("Emple")
                                || element.getElementsByTagName("LEFT").item(0).getTextContent().startsWith("Refil")) {
                            // Cash and each listed prefix map to "01"; whichever tender row comes
                            // last decides pago's type.
                            pago.setTipo("01");
                        } else if (element.getElementsByTagName("LEFT").item(0).getTextContent().startsWith("Desc")) {
                            // The sign is dropped, so "-1.25" and "1.25" both store 1.25.
                            documento.setDescuento_gravadas(Math.abs(Float.parseFloat(element.getElementsByTagName("RIGHT").item(0).getTextContent())));
                        }
                    } else if (element.getElementsByTagName("LEFT").item(0).getTextContent().startsWith("Identificador")) {
                        // Keeps the text after the first colon: "Identificador: 77" gives "77".
                        identifier = getLastSplitValue(element.getElementsByTagName("LEFT").item(0).getTextContent(), ":");
                    }
                }
            }
            pagoList.add(pago);

        } catch (ParserConfigurationException | IOException | SAXException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A row counts as an item only when its trimmed LEFT text starts with none of these labels, is
     * not empty, and its RIGHT text parses as a number. "Emple" already covers "Empleado".
     */
    private boolean isRelevantItem(String descripcion, String rightContent) {
        return !(
                descripcion.startsWith("Recepción:")
                || descripcion.startsWith("Orden #")
                || descripcion.startsWith("REIMPRIMIR #")
                || descripcion.startsWith("Para Llevar Total")
                || descripcion.startsWith("Sub-total")
                || descripcion.startsWith("TARJET")
                || descripcion.startsWith("Cambio")
                || descripcion.startsWith("Efectivo")
                || descripcion.startsWith("Comer")
                || descripcion.startsWith("Identificador")
                || descripcion.startsWith("Empleado")
                || descripcion.startsWith("Pedidos")
                || descripcion.startsWith("Uber")
                || descripcion.startsWith("Carta100")
                || descripcion.startsWith("Emple")
                || descripcion.startsWith("Refil")
                || descripcion.startsWith("Desc")
                || descripcion.equals("") // Linea vacía
        ) && isNumeric(rightContent);
    }



    /**
     * Returns the full text of the first tagName element whose text starts with SUCURSAL, such as
     * "SUCURSAL CENTRO". No such element, or a parse error, gives null.
     */
    public String getWarehouse(String tagName) {
        try {
            DocumentBuilder builder = documentFactory.newDocumentBuilder();
            Document document = builder.parse(fileToTransform);
            document.getDocumentElement().normalize();

            NodeList listaPrintCentered = document.getElementsByTagName(tagName);
            for (int index = 0; index <= listaPrintCentered.getLength(); index++) {
                Node nodo = listaPrintCentered.item(index);

                if (nodo != null && nodo.getNodeType() == Node.ELEMENT_NODE) {
                    Element element = (Element) nodo;
                    if (element.getTextContent().startsWith("SUCURSAL")) {
                        return element.getTextContent();
                    }
                }
            }
        } catch (ParserConfigurationException | IOException | SAXException e) {
            logger.log(Level.SEVERE, "Error al obtener el valor del tag, validar xml. " + e.getMessage(), e);
            return null;
        }
        return null;
    }

    /**
     * Double.parseDouble ignores surrounding whitespace and accepts forms such as "-2.50", "1e3"
     * or "NaN", so each of these counts as numeric.
     */
    private boolean isNumeric(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Both getters return the live lists, so callers see later additions and can change the
     * collected entries.
     */
    public List<Item> getItemList() {
        return itemList;
    }

    public List<Pago> getPagoList() {
        return pagoList;
    }

    public String getIdentifier() {return identifier;}

}
