package free.legend.textanimationmaker.gifmaker.Template.TemplateUtils;

/**
 * One recoloured element of a dynamic background: its path names and the colour, as an effect's
 * element colour has them.
 */
public class BgElementColor extends EffectElementColor {
}
