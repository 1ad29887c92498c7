/*
 * Describes an image background by a url, a localUrl and an alpha, each with a getter and setter.
 */
package free.legend.textanimationmaker.gifmaker.Template.TemplateUtils;

public class ImageBgMeta
{

    public String url;

    public String localUrl;

    /**
     * Defaults to 1 when never set, whereas VideoBgMeta's alpha starts at 0.
     */
    public float alpha = 1;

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
