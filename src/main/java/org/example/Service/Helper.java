package org.example.Service;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Helper {
    /**
     * Verifica si un NIT es correcto sin el uso de los guiones -.
     * @param nit String
     * @return Boolean
     */
    public static Boolean validarNit(String nit) {
        try {
            String verificador;
            String[] nitArr;
            Integer suma100;
            Integer suma = 0;
            Integer index;
            Integer factor;
            Integer resta;
            Integer valida = 0;

            // The last character is the check digit; all the others are weighted digits.
            verificador = nit.substring(nit.length() - 1);
            nitArr = nit.substring(0, (nit.length() - 1)).split("");

            // Characters 10 to 12 select which weighting scheme applies, so the input needs at
            // least 13 characters or the substring throws and the method returns false.
            suma100 = Integer.parseInt(nit.substring(10, 13));
            index = 14;

            if (suma100 <= 100) {
                for (String digito : nitArr) {
                    // Weights count down from 14, one per digit, and any non-digit character makes
                    // parseInt throw, giving false.
                    suma = suma + (Integer.parseInt(digito) * index);
                    index = index - 1;
                }

                valida = (suma % 11);
                // A remainder of 10 cannot be a single digit, so it maps to 0.
                valida = (valida == 10) ? 0 : valida;
            } else {
                for (int i = 1; i < 14; i++) {
                    // Integer division makes this weight cycle: i=1..2 gives 2 and 1, i=3..8 gives
                    // 7 down to 2, i=9..13 gives 7 down to 3.
                    factor = 3 + 6 * (Math.round(Math.abs((i + 4) / 6))) - i;
                    suma = suma + (Integer.parseInt(nitArr[i - 1]) * factor);
                }
                resta = (suma % 11);
                // Remainders 0 and 1 both give check digit 0; otherwise it is 11 minus the
                // remainder.
                valida = (resta > 1) ? 11 - resta : 0;
            }

            return valida.equals(Integer.parseInt(verificador));

        } catch (Exception e) {
            System.err.println("--> validarNit no cumple con formato, valor procesado: " + nit);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Pasa una validacion de Digito Verificador de un DUI con formato `digitos-verificador`.
     * @param dui String
     * @return Boolean
     */
    public static Boolean validarDui(String dui){
        try {

            Integer valida;
            Integer index;
            Integer resta;
            String verificador;
            String[] duiArr;
            Integer suma = 0;

            // Everything after the last hyphen is the check digit; with no hyphen the whole string
            // is used and the parse normally fails, giving false.
            verificador = dui.substring(dui.lastIndexOf('-') + 1);
            duiArr = dui.split("-")[0].split("");
            // Weights count down from 9 per digit, so eight digits use weights 9 to 2.
            index = 9; // Se establece en 9

            for (String digito : duiArr) {
                suma = suma + (Integer.parseInt(digito) * index);
                index = index - 1;
            }

            resta = (suma % 10);

            valida = (resta > 0) ? 10 - resta : 0;

            // A computed value of 0 needs the check digit 0.
            return Math.abs(valida) == Integer.parseInt(verificador);

        } catch (Exception e) {
            System.err.println("--> validarDui no cumple con formato, valor procesado: " + dui);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Obtiene el valor de un elemento de un archivo XML.
     * @param file Archivo XML
     * @param tagName Nombre del elemento de XML donde se encuentra
     * @param subElementTag Nombre del tag que contiene el valor real
     * @return Valor del tag encontrado
     */
    public static String getXmlValue(File file, String tagName, String subElementTag) {
        Element element = null;
        try {
            DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
            // Evita la resolucion de entidades externas
            documentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            documentFactory.setExpandEntityReferences(false);
            DocumentBuilder builder = documentFactory.newDocumentBuilder();
            Document document = builder.parse(file);

            document.getDocumentElement().normalize();

            NodeList nodeList = document.getElementsByTagName(tagName);
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    element = (Element) node;
                    // Only the first matching element and its first child tag are read; a missing
                    // child tag throws a NullPointerException, which the catch clause below does
                    // not handle.
                    return element.getElementsByTagName(subElementTag).item(0).getTextContent();
                }
            }
        } catch (ParserConfigurationException | SAXException | IOException ex) {
            System.err.println("--> Error al obtener el valor en lectura de XML. TagError: " + tagName + " Value: " + subElementTag + ". " + ex.getMessage());
            return null;
        }

        // Also returned when no element with the tag exists.
        return null;
    }
}
