/*
 * Describes a video background by a url, a localUrl and an alpha, each with a getter and setter.
 */
package free.legend.textanimationmaker.gifmaker.Template.TemplateUtils;

public class VideoBgMeta
{

    public String url;

    public String localUrl;

    /**
     * No initializer, so alpha is 0 until setAlpha runs, unlike ImageBgMeta's default of 1.
     */
    public float alpha;

    public float getAlpha() {
        return alpha;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }




}
