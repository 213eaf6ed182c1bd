package cymevia.rdcc.unitsdatabank;

/**
 * The forms' second JSON client: the same requests as JSONParser
 * */
public class JSONData extends JSONParser {
}
