/*
 * Holds static colours and fonts with built-in defaults, which other code reads directly. The
 * static block sets the small and medium system fonts. loadTheme reads an XML resource, parses it
 * with XmlParser and overwrites the fields from the children of fixed paths, taken by position.
 * Colours are parsed as hexadecimal text; fonts are given as three decimal numbers.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;

// basic color theme data
public class Theme {
    //===COLORS=================================
    //---------------
    public static int background = 0x00fbfaf7;
    public static int textColor = 0x002a2a2a;

    public static int selectedGradientStart=0x00eedc68;
    public static int selectedGradientEnd=0x00e49234;
    public static int selectedGradientMid=0x00e26a21;
    public static int selectedAccent=0x00e5a43e;

    public static int selectedAreaStart=0x00fbfaf7;
    public static int selectedAreaEnd=0x00b4b4b4;

    public static int unselectedBorderStart=0x00e3e5e4;
    public static int unselectedBorderEnd=0x00a8a8a8;
    public static int selectedBorderStart=0x00eedc68;
    public static int selectedBorderEnd=0x00e26a21;

    public static int softBackStart=0x00fbfaf7;
    public static int softBackEnd=0x00b4b4b4;

    public static int borderColor=0x00e3e5e4;
    public static int separatorColor=0x00c8c8c8;
    public static int highlightColor=0x00dedddb;
    //---------------

    public static int selectionAlpha=75;
    public static int defaultGap=5;


    /**
     * Set in the static block; loadTheme may replace them.
     */
    public static Font smallFont;//Default
    public static Font mediumFont;

    static {
        Font.getDefaultFont();
        smallFont=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL);
        mediumFont=Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_MEDIUM);
        Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_LARGE);
    }
    //---------------
    //Parses xml-theme

    public static void loadTheme(String path){
        XmlParser parser=new XmlParser();
        try {
            // The Class object is needed only for getResourceAsStream: a path starting with "/" is
            // looked up from the root of the resources, and any other path is looked up relative
            // to package unnamed.
            Class theme = Class.forName("unnamed.Theme");
            InputStream fis= theme.getResourceAsStream(path);
            // A missing resource skips reading, and an IOException while reading is caught and
            // ignored; parsing of the fields below runs in either case.
            if(fis!=null) {
                try {
                    String xml=new String();
                    int c;
                    // Read the file.
                    while ((c = fis.read()) != -1) {
                        // Each byte becomes one char, so multi-byte UTF-8 sequences are not
                        // combined into a single character.
                        xml+=(char)c;
                    }
                    parser.parse(xml);
                    fis.close();
                } catch (IOException ex) {}
            }
        }catch(ClassNotFoundException e) { e.printStackTrace(); }

        NamedNode staticColors=parser.find("xml/root/colors/static");
        // The children are used by position: 0 is the background, 1 the text colour, and 5, 6 and
        // 7 the border, separator and highlight colours. The text is read in radix 16, so "fbfaf7"
        // gives 0xfbfaf7, while a "0x" prefix throws NumberFormatException.
        Theme.background=Integer.parseInt(staticColors.children[0].name,16);
        Theme.textColor=Integer.parseInt(staticColors.children[1].name,16);
        Integer.parseInt(staticColors.children[2].name,16);
        Integer.parseInt(staticColors.children[3].name,16);
        Integer.parseInt(staticColors.children[4].name,16);
        Theme.borderColor=Integer.parseInt(staticColors.children[5].name,16);
        Theme.separatorColor=Integer.parseInt(staticColors.children[6].name,16);
        Theme.highlightColor=Integer.parseInt(staticColors.children[7].name,16);
        Integer.parseInt(staticColors.children[8].name,16);
        NamedNode selectedColor=parser.find("xml/root/colors/gradient/selected/color");
        // The four children map in this order: start, end, middle, accent. Index 1 feeds the End
        // field and index 2 the Mid field.
        Theme.selectedGradientStart=Integer.parseInt(selectedColor.children[0].name,16);
        Theme.selectedGradientEnd=Integer.parseInt(selectedColor.children[1].name,16);
        Theme.selectedGradientMid=Integer.parseInt(selectedColor.children[2].name,16);
        Theme.selectedAccent=Integer.parseInt(selectedColor.children[3].name,16);
        NamedNode selectedArea=parser.find("xml/root/colors/gradient/selected/area");
        Theme.selectedAreaStart=Integer.parseInt(selectedArea.children[0].name,16);
        Theme.selectedAreaEnd=Integer.parseInt(selectedArea.children[1].name,16);
        NamedNode unselectedBorder=parser.find("xml/root/colors/gradient/border/unselected");
        Theme.unselectedBorderStart=Integer.parseInt(unselectedBorder.children[0].name,16);
        Theme.unselectedBorderEnd=Integer.parseInt(unselectedBorder.children[1].name,16);
        NamedNode selectedBorder=parser.find("xml/root/colors/gradient/border/selected");
        Theme.selectedBorderStart=Integer.parseInt(selectedBorder.children[0].name,16);
        Theme.selectedBorderEnd=Integer.parseInt(selectedBorder.children[1].name,16);
        NamedNode softBack=parser.find("xml/root/colors/gradient/softback");
        Theme.softBackStart=Integer.parseInt(softBack.children[0].name,16);
        Theme.softBackEnd=Integer.parseInt(softBack.children[1].name,16);

        NamedNode small=parser.find("xml/root/fonts/small");
        // Three decimal numbers give face, style and size for Font.getFont; for example "0", "0",
        // "8" is FACE_SYSTEM, STYLE_PLAIN, SIZE_SMALL. A value that is not one of these constants
        // makes getFont throw IllegalArgumentException.
        Theme.smallFont=Font.getFont(Integer.parseInt(small.children[0].name),Integer.parseInt(small.children[1].name),Integer.parseInt(small.children[2].name));
        NamedNode medium=parser.find("xml/root/fonts/medium");
        Theme.mediumFont=Font.getFont(Integer.parseInt(medium.children[0].name),Integer.parseInt(medium.children[1].name),Integer.parseInt(medium.children[2].name));
        NamedNode large=parser.find("xml/root/fonts/large");
        Font.getFont(Integer.parseInt(large.children[0].name),Integer.parseInt(large.children[1].name),Integer.parseInt(large.children[2].name));
    }
}
