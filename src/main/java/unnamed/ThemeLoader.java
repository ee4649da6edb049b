/*
 * Reads a theme resource into a PropertyStore and copies its values into the static fields of the
 * widget style classes, one INI section per class. Each value is parsed as hexadecimal text with
 * Integer.parseInt(..., 16), so "fbfaf7" becomes 0xfbfaf7, or 16513783. Sections are applied in a
 * fixed order: Bar, Button, Check, Combo, Field, Gauge, Label, List, Menu, Pane, Picture,
 * PopupMenu, Scroll, Soft, Tree. A NumberFormatException is not caught here and propagates to the
 * caller, so every field assigned before the failing key keeps its new value and every later one
 * keeps what it held before. The two fonts are handed out as shared references while the sections
 * are processed.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;

/**
 * Holds the two fonts shared by the style classes and the single static entry point that applies a
 * theme to all of them.
 */
public class ThemeLoader
{
  /**
   * The plain font. The same instance is handed to every style class below. Because that is a
   * shared reference, changing this object later changes it for all of them.
   */
  public static ShadeStyle defaultFont = new GradientStyle( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL );
  /**
   * The bold font. Used only by TreeStyle in loadTheme.
   */
  public static ShadeStyle boldFont = new GradientStyle( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL );
  public static int baseAlpha = 75;

  /**
   * theme is the resource name passed unchanged to Class.getResourceAsStream. A missing resource,
   * an IOException while reading, or a failed class lookup is never reported to the caller, and
   * the parsing still runs against whatever the store holds. A malformed value, by contrast, stops
   * the method partway through with a NumberFormatException. A text such as "#fbfaf7" or
   * "0xfbfaf7" fails, and so does a value above 7fffffff such as "ff000000", because parseInt does
   * not accept those forms or that range.
   */
  public static void loadTheme( String theme )
  {
    // A fresh store on each call, so nothing from an earlier theme is carried into this one. Every
    // value below comes only from the resource read in this call.
    PropertyStore pstore = new PropertyStore();
    try
    {
      // Assigned inside the if condition below, so the null test and the lookup happen in one
      // step.
      InputStream stream = null;
      // The holder class is looked up by its full name. If no class loads under that name, the
      // catch below prints the trace and nothing is read into the store.
      Class loaderClass = Class.forName("unnamed.ThemeLoader");
      // A name without a leading '/' resolves relative to the package of loaderClass.
      // getResourceAsStream returns null when nothing is found, and that case is skipped without
      // any message.
      if( ( stream = loaderClass.getResourceAsStream( theme ) ) != null )
      {
        // This inner try is separate from the outer one, so a read failure is reported apart from
        // a failed class lookup. In both cases the method goes on to the parsing below.
        try
        {
          // All keys are loaded before any is parsed. The parse steps below only query the store
          // and never touch the stream.
          pstore.loadFromStream( stream );
          stream.close();
        }
        catch( IOException e )
        {
          // After the trace is printed, control falls through to the parsing, which runs on
          // whatever the store holds at that point.
          e.printStackTrace();
        }
      }
    }
    catch( ClassNotFoundException e )
    {
      // Reached only when the holder class cannot be loaded. The store is then never filled, and
      // the parse steps below still run against it.
      e.printStackTrace();
    }

    // The key spellings with "Midd", "Aftr" and "Finl" must appear exactly like that in the theme
    // file, even though the fields use full words. A file key spelled "colorMiddle" would not be
    // found under "colorMidd".
    BarStyle.colorFrom       = Integer.parseInt( pstore.getValue( "colorFrom", "Bar", true ), 16 );
    // Bar colours are stops of a gradient in the order From, Middle, After, Final. The four keys
    // are read one after another, so a bad "colorAftr" leaves colorFrom and colorMiddle updated
    // and colorFinal at its old value.
    BarStyle.colorMiddle     = Integer.parseInt( pstore.getValue( "colorMidd", "Bar", true ), 16 );
    BarStyle.colorAfter      = Integer.parseInt( pstore.getValue( "colorAftr", "Bar", true ), 16 );
    BarStyle.colorFinal      = Integer.parseInt( pstore.getValue( "colorFinl", "Bar", true ), 16 );
    BarStyle.borderColorFrom = Integer.parseInt( pstore.getValue( "borderColorFrom", "Bar", true ), 16 );
    BarStyle.borderColorFinal= Integer.parseInt( pstore.getValue( "borderColorFinl", "Bar", true ), 16 );
    // The value is taken from this class's static field at call time. Reassigning defaultFont
    // before loadTheme changes what every class receives, but reassigning it afterwards does not
    // reach them.
    BarStyle.defaultFont = defaultFont;
    // Parsed after the font assignment, so a failure here still leaves BarStyle holding the shared
    // font.
    BarStyle.foreColor       = Integer.parseInt( pstore.getValue( "foreColor", "Bar", true ), 16 );

    // parsed but not stored
    Integer.parseInt( pstore.getValue( "backColorFrom", "Button", true ), 16 );
    Integer.parseInt( pstore.getValue( "backColorFinl", "Button", true ), 16 );

    // The two discarded Button values above were parsed before this line. A malformed one of them
    // stops the method before any ButtonStyle field is set, even though neither value is stored.
    ButtonStyle.backColor                        = Integer.parseInt( pstore.getValue( "backColor", "Button", true ), 16 );
    ButtonStyle.foreColor                        = Integer.parseInt( pstore.getValue( "foreColor", "Button", true ), 16 );
    ButtonStyle.borderColorUnpressedFrom         = Integer.parseInt( pstore.getValue( "borderColorUnpressedFrom", "Button", true ), 16 );
    ButtonStyle.borderColorUnpressedFinal        = Integer.parseInt( pstore.getValue( "borderColorUnpressedFinl", "Button", true ), 16 );
    ButtonStyle.borderColorPressedFrom           = Integer.parseInt( pstore.getValue( "borderColorPressedFrom", "Button", true ), 16 );
    ButtonStyle.borderColorPressedFinal          = Integer.parseInt( pstore.getValue( "borderColorPressedFinl", "Button", true ), 16 );
    ButtonStyle.outerFocusedColorFrom            = Integer.parseInt( pstore.getValue( "outerFocusedColorFrom", "Button", true ), 16 );
    ButtonStyle.outerFocusedColorFinal           = Integer.parseInt( pstore.getValue( "outerFocusedColorFinl", "Button", true ), 16 );
    ButtonStyle.innerPressedColorFrom            = Integer.parseInt( pstore.getValue( "innerPressedColorFrom", "Button", true ), 16 );
    ButtonStyle.innerPressedColorFinal           = Integer.parseInt( pstore.getValue( "innerPressedColorFinl", "Button", true ), 16 );
    // ButtonStyle gets its font only after all ten colours parse. A failure in any of them leaves
    // its previous font in place.
    ButtonStyle.defaultFont                  = defaultFont;

    // Palette is filled from the "Check" section. A theme edit meant for Palette must therefore go
    // under [Check].
    Palette.backColor       = Integer.parseInt( pstore.getValue( "backColor", "Check", true ), 16 );
    Palette.foreColor        = Integer.parseInt( pstore.getValue( "foreColor", "Check", true ), 16 );
    Palette.borderColorFrom      = Integer.parseInt( pstore.getValue( "borderColorFrom", "Check", true ), 16 );
    Palette.borderColorFinal   = Integer.parseInt( pstore.getValue( "borderColorFinl", "Check", true ), 16 );
    Palette.borderColorSelectedFrom        = Integer.parseInt( pstore.getValue( "borderColorSelectedFrom", "Check", true ), 16 );
    Palette.borderColorSelectedFinal        = Integer.parseInt( pstore.getValue( "borderColorSelectedFinl", "Check", true ), 16 );
    Palette.outerFocusedColorFrom       = Integer.parseInt( pstore.getValue( "outerFocusedColorFrom", "Check", true ), 16 );
    Palette.outerFocusedColorFinal       = Integer.parseInt( pstore.getValue( "outerFocusedColorFinl", "Check", true ), 16 );
    Palette.innerSelectedColorFrom       = Integer.parseInt( pstore.getValue( "innerSelectedColorFrom", "Check", true ), 16 );
    Palette.innerSelectedColorFinal    = Integer.parseInt( pstore.getValue( "innerSelectedColorFinl", "Check", true ), 16 );
    Palette.defaultFont = defaultFont;

    // The section's "foreColor" key is stored in ComboStyle.textColor, not in a field named
    // foreColor.
    ComboStyle.backColor                         = Integer.parseInt( pstore.getValue( "backColor", "Combo", true ), 16 );
    ComboStyle.textColor                         = Integer.parseInt( pstore.getValue( "foreColor", "Combo", true ), 16 );
    // These four border keys are read and checked but discarded. A bad value still aborts before
    // the Combo focus and selection colours are set.
    Integer.parseInt( pstore.getValue( "borderColorFrom", "Combo", true ), 16 );
    Integer.parseInt( pstore.getValue( "borderColorFinl", "Combo", true ), 16 );
    Integer.parseInt( pstore.getValue( "borderColorSelectedFrom", "Combo", true ), 16 );
    Integer.parseInt( pstore.getValue( "borderColorSelectedFinl", "Combo", true ), 16 );
    // The outer-focus pair is stored as borderLight and borderDark. The From key becomes the light
    // one and the Finl key the dark one.
    ComboStyle.borderLight                       = Integer.parseInt( pstore.getValue( "outerFocusedColorFrom", "Combo", true ), 16 );
    ComboStyle.borderDark                        = Integer.parseInt( pstore.getValue( "outerFocusedColorFinl", "Combo", true ), 16 );
    ComboStyle.innerSelectedColorFrom            = Integer.parseInt( pstore.getValue( "innerSelectedColorFrom", "Combo", true ), 16 );
    ComboStyle.innerSelectedColorFinal           = Integer.parseInt( pstore.getValue( "innerSelectedColorFinl", "Combo", true ), 16 );
    ComboStyle.defaultFont                         = defaultFont;

    // The Field section reads the same ten keys in the same order as Check, so one theme block can
    // be copied between the two sections.
    FieldStyle.backColor                         = Integer.parseInt( pstore.getValue( "backColor", "Field", true ), 16 );
    FieldStyle.foreColor                         = Integer.parseInt( pstore.getValue( "foreColor", "Field", true ), 16 );
    FieldStyle.borderColorFrom                   = Integer.parseInt( pstore.getValue( "borderColorFrom", "Field", true ), 16 );
    FieldStyle.borderColorFinal                  = Integer.parseInt( pstore.getValue( "borderColorFinl", "Field", true ), 16 );
    FieldStyle.borderColorSelectedFrom           = Integer.parseInt( pstore.getValue( "borderColorSelectedFrom", "Field", true ), 16 );
    FieldStyle.borderColorSelectedFinal          = Integer.parseInt( pstore.getValue( "borderColorSelectedFinl", "Field", true ), 16 );
    FieldStyle.outerFocusedColorFrom             = Integer.parseInt( pstore.getValue( "outerFocusedColorFrom", "Field", true ), 16 );
    FieldStyle.outerFocusedColorFinal            = Integer.parseInt( pstore.getValue( "outerFocusedColorFinl", "Field", true ), 16 );
    FieldStyle.innerSelectedColorFrom            = Integer.parseInt( pstore.getValue( "innerSelectedColorFrom", "Field", true ), 16 );
    FieldStyle.innerSelectedColorFinal           = Integer.parseInt( pstore.getValue( "innerSelectedColorFinl", "Field", true ), 16 );
    FieldStyle.defaultFont                   = defaultFont;

    // The "Gauge" section starts at "foreColor" and never reads "backColor".
    GaugeStyle.foreColor                  = Integer.parseInt( pstore.getValue( "foreColor", "Gauge", true ), 16 );
    // The border pair is read before the selected-border pair, and both are read before the focus
    // and value colours.
    GaugeStyle.borderColorFrom                  = Integer.parseInt( pstore.getValue( "borderColorFrom", "Gauge", true ), 16 );
    GaugeStyle.borderColorFinal                   = Integer.parseInt( pstore.getValue( "borderColorFinl", "Gauge", true ), 16 );
    GaugeStyle.borderColorSelectedFrom                     = Integer.parseInt( pstore.getValue( "borderColorSelectedFrom", "Gauge", true ), 16 );
    GaugeStyle.borderColorSelectedFinal                  = Integer.parseInt( pstore.getValue( "borderColorSelectedFinl", "Gauge", true ), 16 );
    GaugeStyle.outerFocusedColorFrom                    = Integer.parseInt( pstore.getValue( "outerFocusedColorFrom", "Gauge", true ), 16 );
    GaugeStyle.outerFocusedColorFinal               = Integer.parseInt( pstore.getValue( "outerFocusedColorFinl", "Gauge", true ), 16 );
    GaugeStyle.innerSelectedColorFrom                   = Integer.parseInt( pstore.getValue( "innerSelectedColorFrom", "Gauge", true ), 16 );
    GaugeStyle.innerSelectedColorFinal              = Integer.parseInt( pstore.getValue( "innerSelectedColorFinl", "Gauge", true ), 16 );
    // The value bar uses a four-stop gradient with the same Midd, Aftr and Finl key spellings as
    // Bar.
    GaugeStyle.valueColorFrom                   = Integer.parseInt( pstore.getValue( "valueColorFrom", "Gauge", true ), 16 );
    GaugeStyle.valueColorMiddle                  = Integer.parseInt( pstore.getValue( "valueColorMidd", "Gauge", true ), 16 );
    GaugeStyle.valueColorAfter              = Integer.parseInt( pstore.getValue( "valueColorAftr", "Gauge", true ), 16 );
    GaugeStyle.valueColorFinal              = Integer.parseInt( pstore.getValue( "valueColorFinl", "Gauge", true ), 16 );
    GaugeStyle.defaultFont                  = defaultFont;


    // The Label section has no selected-border keys. It reads eight colours and then takes the
    // font.
    LabelStyle.backColor                         = Integer.parseInt( pstore.getValue( "backColor", "Label", true ), 16 );
    LabelStyle.foreColor                      = Integer.parseInt( pstore.getValue( "foreColor", "Label", true ), 16 );
    LabelStyle.borderColorFrom                   = Integer.parseInt( pstore.getValue( "borderColorFrom", "Label", true ), 16 );
    LabelStyle.borderColorFinal                  = Integer.parseInt( pstore.getValue( "borderColorFinl", "Label", true ), 16 );
    LabelStyle.outerFocusedColorFrom                       = Integer.parseInt( pstore.getValue( "outerFocusedColorFrom", "Label", true ), 16 );
    LabelStyle.outerFocusedColorFinal                      = Integer.parseInt( pstore.getValue( "outerFocusedColorFinl", "Label", true ), 16 );
    LabelStyle.innerSelectedColorFrom                         = Integer.parseInt( pstore.getValue( "innerSelectedColorFrom", "Label", true ), 16 );
    LabelStyle.innerSelectedColorFinal                        = Integer.parseInt( pstore.getValue( "innerSelectedColorFinl", "Label", true ), 16 );
    LabelStyle.defaultFont                       = defaultFont;

    // The List section has the outer-focus pair ahead of the border pairs, which is not the order
    // Field uses. The key names are what matter, not their order in the file.
    ListStyle.backColor                         = Integer.parseInt( pstore.getValue( "backColor", "List", true ), 16 );
    ListStyle.foreColor                         = Integer.parseInt( pstore.getValue( "foreColor", "List", true ), 16 );
    ListStyle.outerFocusedColorFrom             = Integer.parseInt( pstore.getValue( "outerFocusedColorFrom", "List", true ), 16 );
    ListStyle.outerFocusedColorFinal            = Integer.parseInt( pstore.getValue( "outerFocusedColorFinl", "List", true ), 16 );
    ListStyle.borderColorFrom                   = Integer.parseInt( pstore.getValue( "borderColorFrom", "List", true ), 16 );
    ListStyle.borderColorFinal                  = Integer.parseInt( pstore.getValue( "borderColorFinl", "List", true ), 16 );
    ListStyle.borderColorSelectedFrom           = Integer.parseInt( pstore.getValue( "borderColorSelectedFrom", "List", true ), 16 );
    ListStyle.borderColorSelectedFinal          = Integer.parseInt( pstore.getValue( "borderColorSelectedFinl", "List", true ), 16 );
    ListStyle.innerSelectedColorFrom            = Integer.parseInt( pstore.getValue( "innerSelectedColorFrom", "List", true ), 16 );
    ListStyle.innerSelectedColorFinal           = Integer.parseInt( pstore.getValue( "innerSelectedColorFinl", "List", true ), 16 );
    ListStyle.defaultFont                   = defaultFont;

    // ListStyle is filled in two runs. A parse failure in this second run leaves the first run's
    // colors and the font in place.
    ListStyle.colorTop                          = Integer.parseInt( pstore.getValue( "selectedAreaColorFrom",  "List", true ), 16 );
    // The selected-area keys "selectedAreaColorFrom" and "selectedAreaColorFinl" become colorTop
    // and colorBottom, the top and bottom of the selection.
    ListStyle.colorBottom                       = Integer.parseInt( pstore.getValue( "selectedAreaColorFinl",  "List", true ), 16 );
    ListStyle.areaBorderColorGradFrom           = Integer.parseInt( pstore.getValue( "areaBorderColorGradFrom",  "List", true ), 16 );
    ListStyle.areaBorderColorGradFinal          = Integer.parseInt( pstore.getValue( "areaBorderColorGradFinl",  "List", true ), 16 );
    // The list item gradient uses four stops, read in the order From, Midd, Aftr, Finl.
    ListStyle.itemColorFrom               = Integer.parseInt( pstore.getValue( "itemColorFrom",  "List", true ), 16 );
    ListStyle.itemColorMiddle             = Integer.parseInt( pstore.getValue( "itemColorMidd",  "List", true ), 16 );
    ListStyle.itemColorAfter              = Integer.parseInt( pstore.getValue( "itemColorAftr",  "List", true ), 16 );
    ListStyle.itemColorFinal              = Integer.parseInt( pstore.getValue( "itemColorFinl",  "List", true ), 16 );

    // Colors.defaultFont below is given the shared font in the middle of this run. A failure
    // after it leaves the font set but the item colors unchanged.
    Colors.backColor                         = Integer.parseInt( pstore.getValue( "backColor", "Menu", true ), 16 );
    // The Menu section fills Colors. Its keys share names with the List section but live under
    // [Menu], so the two are set independently.
    Colors.foreColor                         = Integer.parseInt( pstore.getValue( "foreColor", "Menu", true ), 16 );
    Colors.outerFocusedColorFrom                         = Integer.parseInt( pstore.getValue( "outerFocusedColorFrom", "Menu", true ), 16 );
    Colors.outerFocusedColorFinal                         = Integer.parseInt( pstore.getValue( "outerFocusedColorFinl", "Menu", true ), 16 );
    Colors.borderColorFrom                         = Integer.parseInt( pstore.getValue( "borderColorFrom", "Menu", true ), 16 );
    Colors.borderColorFinal                         = Integer.parseInt( pstore.getValue( "borderColorFinl", "Menu", true ), 16 );
    Colors.borderColorSelectedFrom                         = Integer.parseInt( pstore.getValue( "borderColorSelectedFrom", "Menu", true ), 16 );
    Colors.borderColorSelectedFinal                         = Integer.parseInt( pstore.getValue( "borderColorSelectedFinl", "Menu", true ), 16 );
    Colors.innerSelectedColorFrom                         = Integer.parseInt( pstore.getValue( "innerSelectedColorFrom", "Menu", true ), 16 );
    Colors.innerSelectedColorFinal                         = Integer.parseInt( pstore.getValue( "innerSelectedColorFinl", "Menu", true ), 16 );
    Colors.defaultFont                    = defaultFont;
    // The item gradient and its border pair are read after the font, and only after all ten frame
    // colours above have parsed.
    Colors.itemColorFrom                         = Integer.parseInt( pstore.getValue( "itemColorFrom", "Menu", true ), 16 );
    Colors.itemColorMiddle                         = Integer.parseInt( pstore.getValue( "itemColorMidd", "Menu", true ), 16 );
    Colors.itemColorAfter                         = Integer.parseInt( pstore.getValue( "itemColorAftr", "Menu", true ), 16 );
    Colors.itemColorFinal                         = Integer.parseInt( pstore.getValue( "itemColorFinl", "Menu", true ), 16 );
    Colors.itemBorderColorFrom                         = Integer.parseInt( pstore.getValue( "itemBorderColorFrom", "Menu", true ), 16 );
    Colors.itemBorderColorFinal                         = Integer.parseInt( pstore.getValue( "itemBorderColorFinl", "Menu", true ), 16 );

    // The Pane section reads the same ten colour keys as Field, then takes the shared font.
    PaneStyle.backColor                         = Integer.parseInt( pstore.getValue( "backColor", "Pane", true ), 16 );
    PaneStyle.foreColor                         = Integer.parseInt( pstore.getValue( "foreColor", "Pane", true ), 16 );
    PaneStyle.borderColorFrom                   = Integer.parseInt( pstore.getValue( "borderColorFrom", "Pane", true ), 16 );
    PaneStyle.borderColorFinal                  = Integer.parseInt( pstore.getValue( "borderColorFinl", "Pane", true ), 16 );
    PaneStyle.borderColorSelectedFrom           = Integer.parseInt( pstore.getValue( "borderColorSelectedFrom", "Pane", true ), 16 );
    PaneStyle.borderColorSelectedFinal          = Integer.parseInt( pstore.getValue( "borderColorSelectedFinl", "Pane", true ), 16 );
    PaneStyle.outerFocusedColorFrom             = Integer.parseInt( pstore.getValue( "outerFocusedColorFrom", "Pane", true ), 16 );
    PaneStyle.outerFocusedColorFinal            = Integer.parseInt( pstore.getValue( "outerFocusedColorFinl", "Pane", true ), 16 );
    PaneStyle.innerSelectedColorFrom            = Integer.parseInt( pstore.getValue( "innerSelectedColorFrom", "Pane", true ), 16 );
    PaneStyle.innerSelectedColorFinal           = Integer.parseInt( pstore.getValue( "innerSelectedColorFinl", "Pane", true ), 16 );
    PaneStyle.defaultFont                   = defaultFont;

    // The Picture section's "backColor" is stored in ColorScheme.backgroundColor.
    ColorScheme.backgroundColor                 = Integer.parseInt( pstore.getValue( "backColor", "Picture", true ), 16 );
    // The Picture "foreColor" is parsed only for validation. ColorScheme receives no font from
    // this method.
    Integer.parseInt( pstore.getValue( "foreColor", "Picture", true ), 16 );
    ColorScheme.borderColorFrom                 = Integer.parseInt( pstore.getValue( "borderColorFrom", "Picture", true ), 16 );
    ColorScheme.borderColorFinal                = Integer.parseInt( pstore.getValue( "borderColorFinl", "Picture", true ), 16 );
    // The outer-focus pair becomes frameOuterColor and frameOuterShade, and the inner-selected
    // pair becomes frameInnerColor and frameInnerShade. Keeping that pairing matters when adding
    // keys.
    ColorScheme.frameOuterColor                 = Integer.parseInt( pstore.getValue( "outerFocusedColorFrom", "Picture", true ), 16 );
    ColorScheme.frameOuterShade                 = Integer.parseInt( pstore.getValue( "outerFocusedColorFinl", "Picture", true ), 16 );
    ColorScheme.frameInnerColor                 = Integer.parseInt( pstore.getValue( "innerSelectedColorFrom", "Picture", true ), 16 );
    ColorScheme.frameInnerShade                 = Integer.parseInt( pstore.getValue( "innerSelectedColorFinl", "Picture", true ), 16 );

    // PopupMenuStyle is filled in two runs, like ListStyle. The item colors come after the
    // font.
    PopupMenuStyle.backColor                    = Integer.parseInt( pstore.getValue( "backColor", "PopupMenu", true ), 16 );
    // These fields share their key names with the Menu section but are read from [PopupMenu], so
    // the popup can be themed apart from the menu.
    PopupMenuStyle.foreColor                    = Integer.parseInt( pstore.getValue( "foreColor", "PopupMenu", true ), 16 );
    PopupMenuStyle.outerFocusedColorFrom        = Integer.parseInt( pstore.getValue( "outerFocusedColorFrom", "PopupMenu", true ), 16 );
    PopupMenuStyle.outerFocusedColorFinal       = Integer.parseInt( pstore.getValue( "outerFocusedColorFinl", "PopupMenu", true ), 16 );
    PopupMenuStyle.borderColorFrom              = Integer.parseInt( pstore.getValue( "borderColorFrom", "PopupMenu", true ), 16 );
    PopupMenuStyle.borderColorFinal             = Integer.parseInt( pstore.getValue( "borderColorFinl", "PopupMenu", true ), 16 );
    PopupMenuStyle.borderColorSelectedFrom      = Integer.parseInt( pstore.getValue( "borderColorSelectedFrom", "PopupMenu", true ), 16 );
    PopupMenuStyle.borderColorSelectedFinal     = Integer.parseInt( pstore.getValue( "borderColorSelectedFinl", "PopupMenu", true ), 16 );
    PopupMenuStyle.innerSelectedColorFrom       = Integer.parseInt( pstore.getValue( "innerSelectedColorFrom", "PopupMenu", true ), 16 );
    PopupMenuStyle.innerSelectedColorFinal      = Integer.parseInt( pstore.getValue( "innerSelectedColorFinl", "PopupMenu", true ), 16 );
    PopupMenuStyle.defaultFont              = defaultFont;

    // The second run reads six keys: four gradient stops, then the item border pair.
    PopupMenuStyle.itemColorFrom                  = Integer.parseInt( pstore.getValue( "itemColorFrom",  "PopupMenu", true ), 16 );
    PopupMenuStyle.itemColorMiddle                = Integer.parseInt( pstore.getValue( "itemColorMidd",  "PopupMenu", true ), 16 );
    PopupMenuStyle.itemColorAfter                 = Integer.parseInt( pstore.getValue( "itemColorAftr",  "PopupMenu", true ), 16 );
    PopupMenuStyle.itemColorFinal                 = Integer.parseInt( pstore.getValue( "itemColorFinl",  "PopupMenu", true ), 16 );
    PopupMenuStyle.itemBorderColorFrom            = Integer.parseInt( pstore.getValue( "itemBorderColorFrom",  "PopupMenu", true ), 16 );
    PopupMenuStyle.itemBorderColorFinal           = Integer.parseInt( pstore.getValue( "itemBorderColorFinl",  "PopupMenu", true ), 16 );

    // Scroll reads only three keys and receives no font.
    ScrollStyle.trackColor                      = Integer.parseInt( pstore.getValue( "backColor", "Scroll", true ), 16 );
    // "colorFrom" becomes thumbLight and "colorFinl" becomes thumbDark. These are the only two
    // Scroll values besides the track colour read from "backColor".
    ScrollStyle.thumbLight                      = Integer.parseInt( pstore.getValue( "colorFrom", "Scroll", true ), 16 );
    ScrollStyle.thumbDark                       = Integer.parseInt( pstore.getValue( "colorFinl", "Scroll", true ), 16 );

    // Here the font is assigned before any parse. If a SoftStyle value fails, the font is
    // already set while the colors are not.
    SoftStyle.defaultFont                  = defaultFont;
    // The Soft section has back colours in a From and Finl pair, not a single "backColor" key.
    SoftStyle.backColorFrom                       = Integer.parseInt( pstore.getValue( "backColorFrom",  "Soft", true ), 16 );
    SoftStyle.backColorFinal                      = Integer.parseInt( pstore.getValue( "backColorFinl",  "Soft", true ), 16 );
    SoftStyle.foreColor                           = Integer.parseInt( pstore.getValue( "foreColor",  "Soft", true ), 16 );
    // The Soft border pair is parsed but not stored. A malformed one stops the method before the
    // four pressed-state colours are set.
    Integer.parseInt( pstore.getValue( "borderColorFrom",  "Soft", true ), 16 );
    Integer.parseInt( pstore.getValue( "borderColorFinl",  "Soft", true ), 16 );
    // The pressed gradient uses the same four-stop key spellings as Bar and Gauge.
    SoftStyle.pressedColorFrom                    = Integer.parseInt( pstore.getValue( "pressedColorFrom",  "Soft", true ), 16 );
    SoftStyle.pressedColorMiddle                  = Integer.parseInt( pstore.getValue( "pressedColorMidd",  "Soft", true ), 16 );
    SoftStyle.pressedColorAfter                   = Integer.parseInt( pstore.getValue( "pressedColorAftr",  "Soft", true ), 16 );
    SoftStyle.pressedColorFinal                   = Integer.parseInt( pstore.getValue( "pressedColorFinl",  "Soft", true ), 16 );

    // Tree is the last section applied. Reaching this line means every earlier section parsed
    // without an exception.
    TreeStyle.backColor                         = Integer.parseInt( pstore.getValue( "backColor", "Tree", true ), 16 );
    TreeStyle.foreColor                         = Integer.parseInt( pstore.getValue( "foreColor", "Tree", true ), 16 );
    TreeStyle.outerFocusedColorFrom             = Integer.parseInt( pstore.getValue( "outerFocusedColorFrom", "Tree", true ), 16 );
    TreeStyle.outerFocusedColorFinal            = Integer.parseInt( pstore.getValue( "outerFocusedColorFinl", "Tree", true ), 16 );
    TreeStyle.borderColorFrom                   = Integer.parseInt( pstore.getValue( "borderColorFrom", "Tree", true ), 16 );
    TreeStyle.borderColorFinal                  = Integer.parseInt( pstore.getValue( "borderColorFinl", "Tree", true ), 16 );
    TreeStyle.borderColorSelectedFrom           = Integer.parseInt( pstore.getValue( "borderColorSelectedFrom", "Tree", true ), 16 );
    TreeStyle.borderColorSelectedFinal          = Integer.parseInt( pstore.getValue( "borderColorSelectedFinl", "Tree", true ), 16 );
    TreeStyle.innerSelectedColorFrom            = Integer.parseInt( pstore.getValue( "innerSelectedColorFrom", "Tree", true ), 16 );
    TreeStyle.innerSelectedColorFinal           = Integer.parseInt( pstore.getValue( "innerSelectedColorFinl", "Tree", true ), 16 );
    TreeStyle.defaultFont                   = defaultFont;
    // TreeStyle is the only class given both fonts.
    TreeStyle.boldFont                      = boldFont;

    // These are the last values the method reads. A failure here leaves the fonts and all frame
    // colours of TreeStyle already updated.
    TreeStyle.itemColorFrom                  = Integer.parseInt( pstore.getValue( "itemColorFrom",  "Tree", true ), 16 );
    TreeStyle.itemColorMiddle                = Integer.parseInt( pstore.getValue( "itemColorMidd",  "Tree", true ), 16 );
    TreeStyle.itemColorAfter                 = Integer.parseInt( pstore.getValue( "itemColorAftr",  "Tree", true ), 16 );
    TreeStyle.itemColorFinal                 = Integer.parseInt( pstore.getValue( "itemColorFinl",  "Tree", true ), 16 );
    TreeStyle.itemBorderColorFrom            = Integer.parseInt( pstore.getValue( "itemBorderColorFrom",  "Tree", true ), 16 );
    TreeStyle.itemBorderColorFinal           = Integer.parseInt( pstore.getValue( "itemBorderColorFinl",  "Tree", true ), 16 );
  }
}
