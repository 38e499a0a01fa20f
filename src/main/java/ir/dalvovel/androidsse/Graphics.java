/*
 * Static drawing helpers for custom Android views. Each Draw method paints one primitive onto a
 * Canvas with a Paint that the caller supplies: boxes, borders, circles, arcs, arrows, stars,
 * check boxes, radio buttons or text. Most of them return silently when the canvas is null. Shape
 * outlines come from the nested ShapePaths builders, which turn a RectF into a Path, and most
 * shape methods then go through DrawPath or DrawPathBorder. The Paint is shared state: methods set
 * its colour, style, stroke width, typeface and shader, and only some reset them. Canvas save and
 * restore do not undo paint changes. Style1 fills derive a light-to-dark vertical gradient from
 * the base colour using lightFactor and darkFactor, and smaller helpers load animations and
 * images, read screen density and compute aligned rectangles.
 */
package ir.dalvovel.androidsse;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

public class Graphics
{
    /**
     * Multiplier for the light end of every Style1 gradient (DrawCycle, DrawPath, DrawRoundBox),
     * passed to DarkLightColor. It is a mutable static, so changing it affects every later Style1
     * draw in the process. With 2.5, a channel of 100 becomes 250, and any channel above 102
     * clamps to 255.
     */
    public static float lightFactor =2.5f;
    /**
     * Multiplier for the dark end of the same Style1 gradients; 0.25 turns a channel of 200 into
     * 50.
     */
    public static float darkFactor =0.25f;

    ///<summary>  ایجاد انیمیشن برای نمایش  </summary>
    public static Animation Animation( View view, PushMode   mode)
    {
        // Each PushMode maps to one animation resource, loaded with the view's context; the view
        // is used for nothing else.
        if (mode == PushMode.My) return AnimationUtils.loadAnimation(view.getContext(), R.anim.myanimation);
        if (mode == PushMode.ClockWise) return AnimationUtils.loadAnimation(view.getContext(), R.anim.clockwise);
        if (mode == PushMode.Blink) return AnimationUtils.loadAnimation(view.getContext(), R.anim.blink);
        if (mode == PushMode.Fade) return AnimationUtils.loadAnimation(view.getContext(), R.anim.fade);
        if (mode == PushMode.Move) return AnimationUtils.loadAnimation(view.getContext(), R.anim.move);
        if (mode == PushMode.Slide) return AnimationUtils.loadAnimation(view.getContext(), R.anim.slide);
        // Any other mode, including null, falls back to the clockwise animation.
        return AnimationUtils.loadAnimation(view.getContext(), R.anim.clockwise);
    }

    ///<summary> پاک کردن یک مربع و قاب سه بعدی </summary>
    public static void Clear( Canvas canvas, Paint paint, RectF r, int color , BackgroundStyle style )
    {
        if (canvas == null) return;
        // Fills r with the flat colour first; a colour of 0 leaves the area untouched because
        // DrawBox skips it.
        DrawBox(canvas, paint, r, color);
        // Style1 then paints the three bands of DrawBox3D_UpDown over the whole rectangle, so with
        // an opaque colour the flat fill ends up covered.
        if (style == BackgroundStyle.Style1) DrawBox3D_UpDown(canvas, paint, r, color);
    }
    ///<summary>  این تابع یک رنگ میگیرد و آن را روشن یا تیره میکند ///<para/> در صورتی که بین 0 و 1 باشد تیره میکند و در صورتی که بزرگتر از 1 باشد روشن میکند  </summary>
    public static int DarkLightColor( int mainColor , float factor)
    {
        int r = 255, g = 255, b = 255;

        // A negative factor skips this block and the method returns white.
        if (factor >= 0)
        {
            // Each channel is scaled, truncated and clamped at 255; no lower clamp is needed
            // because factor is non-negative here. Example: red 120 with factor 2.5 gives 300,
            // clamped to 255; with 0.25 it gives 30.
            r = (int)(Color.red( mainColor) *factor) ; if (r > 255) r = 255;
            g = (int)(Color.green( mainColor) *factor) ; if (g > 255) g = 255;
            b = (int)(Color.blue( mainColor) *factor) ; if (b > 255) b = 255;
        }

        // Color.rgb builds an opaque colour, so the alpha of mainColor is not carried into the
        // result.
        return Color.rgb(r, g, b);
    }

    ///<summary>  رسم یک کمان توپر     </summary>
    public static void DrawArc( Canvas canvas, Paint paint,
                               RectF r,  int color,
                               float startAngle ,float sweepAngle  )
    {
        if (canvas == null) return;
        // Save and restore keep the canvas matrix and clip as they were. They do not undo the
        // colour and FILL style set on paint, which stay on it after the call.
        canvas.save();
        paint.setColor( color);
        paint.setStyle( Paint.Style.FILL);
        // useCenter true draws a pie wedge through the oval's centre rather than a chord segment.
        // Angles are in degrees from the 3 o'clock direction, positive clockwise.
        canvas.drawArc( r, startAngle,sweepAngle, true, paint);
        // Clearing the shader afterwards leaves paint without one for later calls that share it.
        paint.setShader(null);
        canvas.restore();
    }
    ///<summary>  رسم یک پشت کمان توخالی     </summary>
    public static void DrawArcBorder( Canvas canvas, Paint paint, RectF r,
                             int color,
                             float width ,  float startAngle , float sweepAngle)
    {
        if (canvas == null) return;

        canvas.save();
        paint.setStyle( Paint.Style.STROKE);
        paint.setColor( color);
        paint.setStrokeWidth( width);
        // The stroke is centred on the outline, so insetting by half the width keeps the whole
        // stroke inside r. For r from 0 to 100 with width 4, r2 runs from 2 to 98 and the stroke
        // covers 0 to 100.
        RectF r2 = new RectF(r.left + width / 2, r.top + width / 2, r.right - width / 2, r.bottom - width / 2);
        // With useCenter true the outline also includes the two radii to the centre, closing the
        // wedge.
        canvas.drawArc( r2, startAngle,sweepAngle, true, paint);
        canvas.restore();
    }
    ///<summary>  رسم یک پشت کادر مربعی دور توخالی     </summary>
    public static void DrawBorder( Canvas canvas, Paint paint, RectF r,
                             int color,
                               float width)
    {
        if (canvas == null) return;

        canvas.save();
        paint.setStyle( Paint.Style.STROKE);
        paint.setColor( color);
        paint.setStrokeWidth( width);
        // Same half-width inset as the arc border, so the square outline stays inside r.
        RectF r2 = new RectF(r.left + width / 2, r.top + width / 2, r.right - width / 2, r.bottom - width / 2);
        canvas.drawRect( r2, paint);
        // The style goes back to FILL so later fills with this paint are not stroked; stroke width
        // and colour stay as set.
        paint.setStyle( Paint.Style.FILL);
        canvas.restore();
    }
    ///<summary>  رسم یک کادر توپر     </summary>
    public static void DrawBox( Canvas canvas, Paint paint, RectF r,
                               int color)
    {
        if (canvas == null) return;

        // A colour of 0 is fully transparent, so the fill is skipped entirely.
        if (color != 0) {
            canvas.save();
            paint.setColor( color);
            paint.setStyle( Paint.Style.FILL);
            canvas.drawRect(r, paint);
            canvas.restore();
        }
    }
    ///<summary>  رسم یک مربع سه بعدی     </summary>
    public static void DrawBox3D_BWB( Canvas canvas, Paint paint,
                               RectF r ,  int color)
    {
        if (canvas == null) return;
        canvas.save();
        float x = r.left, y = r.top, w = r.width(), h = r.height();
        // Each row holds the start and end colour of one horizontal gradient band.
        int[][] Colors = new int[4][]; for (int i = 0; i < Colors.length; i++) Colors[i] = new int[2];
        // Width fractions of the first three bands; the fourth takes whatever width is left.
        float[] DesPoints = {0.3f, 0.2f, 0.2f, 0.3f};
        Colors[0][0] = color;
        int alpha =Color.alpha( color);
        int R = Color.red( color), G = Color.green( color), B = Color.blue( color);
        // Moves each channel halfway toward white with integer division: red 100 becomes (100 +
        // 255) / 2 = 177.
        R = (R + 255) / 2; G = (G + 255) / 2; B = (B + 255) / 2;
        Colors[0][1] = Color.argb(alpha, R, G, B);
        int Pure_White = Color.argb(alpha, 255, 255, 255);
        // The bands run colour to half-tint, half-tint to white, white to half-tint, then
        // half-tint back to colour. The first two bands cover 0.3 + 0.2 of the width, so the white
        // peak falls at half the width.
        Colors[1][0] = Colors[0][1]; Colors[1][1] = Pure_White;
        Colors[2][0] = Pure_White; Colors[2][1] = Colors[0][1];
        Colors[3][0] = Colors[0][1]; Colors[3][1] = color;
        float Remain_x = 0;

        for (int i = 0; i < Colors.length; i++) {
            float deltaX;
            // Band widths are truncated to whole pixels and the last band takes the remainder, so
            // the bands tile the full width: w = 105 gives 31, 21, 21 and 105 - 73 = 32.
            if (i < Colors.length - 1) deltaX = (int)(DesPoints[i] * w); else deltaX = w - Remain_x;
            int color1 = Colors[i][0], color2 = Colors[i][1];
            paint.setColor( color1);
            // The gradient runs along x only, from the band's left edge to its right edge; CLAMP
            // keeps the end colours outside that span.
            paint.setShader( new LinearGradient( x + Remain_x, 0, x + Remain_x + deltaX, 0,
                    color1, color2, Shader.TileMode.CLAMP));
            canvas.drawRect( x + Remain_x, y, x + Remain_x + deltaX, y + h, paint);
            // The shader is cleared after each band, so no gradient stays on paint once the method
            // returns.
            paint.setShader(null);
            Remain_x += deltaX;
        }

        canvas.restore();
    }
    ///<summary>  رسم یک مربع سه بعدی     </summary>
    public static void DrawBox3D_UpDown( Canvas canvas, Paint paint, RectF r,
                               int color)
    {
        if (canvas == null) return;
        canvas.save();
        float x = r.left, y = r.top, w = r.width(), h = r.height();
        // Height fractions of the top, middle and bottom bands; they sum to 1, so the bands cover
        // all of r.
        float[] DesPoints = {0.2f, 0.6f, 0.2f};
        int[][] Colors = new int[3][]; for (int i = 0; i < Colors.length; i++) Colors[i] = new int[2];
        Colors[0][1] = color;
        int alpha = Color.alpha( color);
        // Bright and Dark are fixed greys that take the alpha of color, so a translucent base
        // stays translucent at the edges too.
        int Bright = Color.argb( alpha, 220, 220, 220);
        int Dark = Color.argb( alpha, 70, 70, 70);
        // The top band fades from light grey into the colour, the middle band is solid colour, and
        // the bottom band fades from the colour to dark grey.
        Colors[0][0] = Bright;
        Colors[1][0] = color; Colors[1][1] = color;
        Colors[2][0] = color; Colors[2][1] = Dark;
        float Remain_y = 0;

        for (int i = 0; i < Colors.length; i++) {
            float deltaY = DesPoints[i] * h;
            int color1 = Colors[i][0], color2 = Colors[i][1];
            paint.setColor( color1);

            int rX = 0;
            // Only the middle band is extended by one pixel above and below, so it overlaps the
            // edges of the gradient bands around it. For h = 50 the bands are 10, 30 and 10, and
            // the middle one is drawn from y + 9 to y + 41.
            if (i == 0 || i == Colors.length - 1) rX = 0; else rX = 1;
            // The gradient is vertical (x fixed at 0) and spans exactly the rectangle drawn for
            // the band.
            paint.setShader( new LinearGradient( 0, y + Remain_y -rX, 0, y + Remain_y + rX + deltaY,
                    color1, color2, Shader.TileMode.CLAMP));

            canvas.drawRect( x, y + Remain_y -rX, x + w, y + Remain_y + rX + deltaY, paint);
            paint.setShader(null);
            Remain_y += deltaY;
        }

        canvas.restore();
    }
    ///<summary>  رسم یک مربع سه بعدی     </summary>
    public static void DrawBox3D_WCB( Canvas canvas, Paint paint,
                               RectF r ,  int Mid)
    {
        if (canvas == null) return;
        canvas.save();
        float x = r.left, y = r.top, w = r.width(), h = r.height();
        // Same three-band scheme as DrawBox3D_UpDown, laid out left to right: light grey fading
        // into Mid, then solid Mid, then Mid fading into dark grey.
        float[] DesPoints = {0.2f, 0.6f, 0.2f};
        int[][] Colors = new int[3][]; for (int i = 0; i < Colors.length; i++) Colors[i] = new int[2];
        Colors[0][1] = Mid;
        int alpha = Color.alpha( Mid);
        int    Bright = Color.argb( alpha, 220, 220, 220);
        int     Dark = Color.argb( alpha, 70, 70, 70);
        Colors[0][0] = Bright;
        Colors[1][0] = Mid; Colors[1][1] = Mid;
        Colors[2][0] = Mid; Colors[2][1] = Dark;
        float Remain_x = 0;

        for (int i = 0; i < Colors.length; i++) {
            float deltaX = DesPoints[i] * w;
            int color1 = Colors[i][0], color2 = Colors[i][1];
            paint.setColor( color1);
            int rX = 0;
            // The middle band again overlaps its neighbours by one pixel on each side; with w =
            // 100 it is drawn from x + 19 to x + 81.
            if (i == 0 || i == Colors.length - 1) rX = 0; else rX = 1;
            paint.setShader( new LinearGradient(x + Remain_x -rX, 0, x + Remain_x  + rX + deltaX, 0,
                    color1, color2, Shader.TileMode.CLAMP));
            canvas.drawRect( x + Remain_x -rX, y, x + Remain_x  + rX + deltaX, y + h, paint);
            paint.setShader(null);
            Remain_x += deltaX;
        }
        canvas.restore();
    }

    ///<summary>  رسم چکباکس     </summary>
    public static void DrawCheckBox( Canvas canvas, Paint paint, RectF r,
                    int boxColor, int borderColor, float borderWidth,
                              BackgroundStyle style, int markType, boolean marked, int markColor)
    {
        if (canvas == null) return;
        // Layers are drawn in the order box, rounded border with a fixed corner radius of 3, then
        // mark, so the mark sits on top.
        DrawBox(canvas, paint, r, boxColor);
        DrawRoundBorder(canvas, paint, r, borderColor, borderWidth, 3);
        if (marked) {
            if (markType == 0) {
                // A quarter of the size is removed from each side, leaving an inner square half as
                // wide and high. A 40 x 40 box gets a 20 x 20 mark offset by 10.
                float Px = r.width() * 0.25f;
                float Py = r.height() * 0.25f;
                RectF r2 = new RectF(r.left + Px, r.top + Py, r.right - Px, r.bottom - Py);
                // This mark type ignores style and always draws a flat rounded square.
                DrawRoundBox(canvas, paint, r2, markColor, 3, BackgroundStyle.None);
            }
            else if (markType == 1) {
                // Mark type 1 fills the tick outline scaled to the whole box. Any other type draws
                // no mark even when marked is true.
                Path p = ShapePaths.Tick(r);
                DrawPath(canvas, paint, r, p, markColor, style);
            }
        }
    }
    ///<summary>  رسم دایر     </summary>
    public static void DrawCycle( Canvas canvas, Paint paint,
                               RectF r,  int color, BackgroundStyle style)
    {
        if (canvas == null) return;

        canvas.save();
        paint.setColor( color);
        paint.setStyle( Paint.Style.FILL);
        // The Style1 gradient runs from r.top to r.bottom in canvas coordinates.
        // Outside that span CLAMP repeats the end colours.
        if (style == BackgroundStyle.Style1)    {
            // The light and dark ends come from the base colour through lightFactor and
            // darkFactor, and both are opaque.
            int LightColor = DarkLightColor(color, lightFactor);
            int DarkColor = DarkLightColor(color, darkFactor);
            Shader myShader = new LinearGradient(0, r.top, 0, r.bottom, LightColor, DarkColor, Shader.TileMode.CLAMP);
            paint.setShader(myShader);
        }
        // drawOval fills the ellipse inscribed in r, which is a circle only when r is square.
        canvas.drawOval( r, paint);
        paint.setShader(null);
        canvas.restore();
    }
    ///<summary>  رسم پشت دایر    </summary>
    public static void DrawCycleBorder( Canvas canvas, Paint paint,
                             RectF r, int color,
                             float width)
    {
        if (canvas == null) return;

        canvas.save();
        paint.setStyle( Paint.Style.STROKE);
        paint.setColor( color);
        paint.setStrokeWidth( width);
        // The half-width inset keeps the ring inside r, as with the other borders.
        RectF r2 = new RectF(r.left + width / 2, r.top + width / 2, r.right - width / 2, r.bottom - width / 2);
        canvas.drawOval( r2, paint);
        canvas.restore();
    }
    ///<summary> رسم یک فلش رو به پایین   </summary>
    public static void DrawDownArrow( Canvas canvas, Paint paint,
                               RectF r, int color, BackgroundStyle style)
    {
        if (canvas == null) return;
        // The arrow fills all of r, and with Style1 it is shaded from the top of r to its bottom.
        Path p =  ShapePaths.DownArrow(r);
        DrawPath(canvas, paint, r, p, color, style);
    }
    ///<summary> رسم پشت یک فلش رو به پایین   </summary>
    public static void DrawDownArrowBorder( Canvas canvas, Paint paint,
                             RectF r, int color,
                               float width)
    {
        if (canvas == null) return;
        float width2 = width / 2;
        // The outline is built for a rectangle shrunk by half the stroke width, so the stroked
        // arrow stays within r.
        RectF r2 = new RectF(r.left + width2, r.top + width2, r.right - width2, r.bottom - width2);
        Path p =  ShapePaths.DownArrow(r2);
        DrawPathBorder(canvas, paint, p, color, width);
    }
    ///<summary> رسم یک شکل فانل / فیلتر   </summary>
    public static void DrawFilter( Canvas canvas, Paint paint,
                             RectF r, int color, BackgroundStyle style)
    {
        if (canvas == null) return;
        Path p =  ShapePaths.Filter(r);
        DrawPath(canvas, paint, r, p, color, style);
    }

    ///<summary> رسم پشت یک شکل فانل / فیلتر   </summary>
    public static void DrawFilterBorder( Canvas canvas, Paint paint,
                                 RectF r, int color,
                                 float width)
    {
        if (canvas == null) return;

        float width2 = width / 2;
        // The same half-width shrink keeps the stroked funnel inside r.
        RectF r2 = new RectF(r.left + width2, r.top + width2, r.right - width2, r.bottom - width2);
        Path p =  ShapePaths.Filter(r2);
        DrawPathBorder(canvas, paint, p, color, width);
    }

    ///<summary> رسم یک مستطیلی با تغییر رنگی از چپ به راست و پایین   </summary>
    public static void DrawGradient(Canvas canvas, Paint paint,
                                    RectF r, int color1 , int color2,  int color3)
    {
        if ( canvas == null) return;
        canvas.save();
        int[] Colors  = {color1, color2, color3};
        // Diagonal gradient from the top-left corner to the bottom-right one; with null positions
        // the three colours are spaced evenly, so color2 sits at the midpoint.
        Shader myShader = new LinearGradient(r.left, r.top, r.right, r.bottom,
                Colors, null, Shader.TileMode.CLAMP);
        // Style is not set here, so the rectangle is filled or stroked according to whatever style
        // paint already carries.
        paint.setShader(myShader);
        canvas.drawRect(r, paint);
        paint.setShader(null);
        canvas.restore();
    }

    ///<summary>  رسم چند نقطه افقی     </summary>
    public static void DrawHorizontalPoint( Canvas canvas, Paint paint, RectF r,int color,int Count_Control)
    {
        if ( canvas == null) return;
        // Division binds before the subtraction, so d is the per-slot width minus one pixel: a
        // width of 30 with 3 dots gives d = 9.
        float d = r.width() / Count_Control - 1;
        // A non-positive d, meaning slots one pixel wide or narrower, draws nothing.
        if (d > 0) {
            int Count = Count_Control;
            for (int i = 1; i <= Count; i++) {
                // Dots are placed at a pitch of d + 2, so the example above puts them at left,
                // left + 11 and left + 22, each 9 wide and as tall as r.
                float x = r.left + (i -1) * (d + 2);
                DrawCycle( canvas, paint, new RectF(x, r.top, x + d, r.bottom), color, BackgroundStyle.None);
            }
        }
    }

    ///<summary>  رسم عکس از طریق شی بیتمپ     </summary>
    public static void DrawImage( Canvas canvas, Paint paint,
                               RectF r, Bitmap image)
    {
        if (canvas == null) return;
        if (image == null) return;
        // The source rectangle is the whole bitmap, so the image is scaled to fill r without
        // keeping its aspect ratio.
        Rect r1 =  new Rect(0, 0, image.getWidth(), image.getHeight());
        RectF r2 =  r;
        canvas.drawBitmap( image, r1, r2, paint);
    }
    ///<summary>  رسم عکس از طریق شی دراوبل     </summary>
    public static void DrawImage( Canvas canvas, Paint paint,
                               RectF r, Drawable image)
    {
        if (canvas == null) return;
        if (image == null) return;
        // Bounds are truncated to whole pixels and remain set on the drawable after the call;
        // paint is not used on this path.
        image.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
        image.draw(canvas);
    }
    ///<summary> رسم یک فلش رو به چپ   </summary>
    public static void DrawLeftArrow( Canvas canvas, Paint paint,
                               RectF r, int color, BackgroundStyle style)
    {
        if (canvas == null) return;
        Path p =  ShapePaths.LeftArrow(r);
        DrawPath(canvas, paint, r, p, color, style);
    }
    ///<summary> رسم پشت یک فلش رو به چپ   </summary>
    public static void DrawLeftArrowBorder( Canvas canvas, Paint paint,
                             RectF r, int color,
                               float width)
    {
        if (canvas == null) return;
        float width2 = width / 2;
        // Half-width shrink as in the other border helpers.
        RectF r2 = new RectF(r.left + width2, r.top + width2, r.right - width2, r.bottom - width2);
        Path p =  ShapePaths.LeftArrow(r2);
        DrawPathBorder(canvas, paint, p, color, width);
    }
    ///<summary> رسم یک خط  </summary>
    public static void DrawLine( Canvas canvas, Paint paint,
                              float x1, float y1, float x2, float y2,
                              int color, float lineWidth, boolean dashed)
    {
        if (canvas == null) return;
        canvas.save();
        paint.setStyle( Paint.Style.STROKE);
        paint.setColor( color);
        paint.setStrokeWidth( lineWidth);
        if (dashed) {
            // Dash and gap both equal the line width, so a 3 px line is drawn as 3 px on, 3 px
            // off.
            float Dash = lineWidth;
            paint.setPathEffect(new DashPathEffect(new float[] {Dash, Dash}, 0));
        }
        canvas.drawLine( x1, y1, x2, y2, paint);
        // The path effect is removed only when it was set here, and the style goes back to FILL;
        // colour and stroke width remain on paint.
        if (dashed) paint.setPathEffect( null);
        paint.setStyle( Paint.Style.FILL);
        canvas.restore();
    }
    ///<summary> رسم یک مسیر شکل   </summary>
    public static void DrawPath( Canvas canvas, Paint paint,  RectF r,Path path, int color , BackgroundStyle style)
    {
        if (canvas == null) return;
        canvas.save();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // r is read only in this branch, for its top and bottom. Callers may pass a null r with any other
        // style.
        if (style == BackgroundStyle.Style1) {

            int LightColor = DarkLightColor(color, lightFactor);
            int DarkColor = DarkLightColor(color, darkFactor);
            Shader myShader = new LinearGradient(0, r.top, 0, r.bottom, LightColor, DarkColor, Shader.TileMode.CLAMP);
            paint.setShader(myShader);
        }
        // The path is drawn in canvas coordinates as built; r neither moves nor scales it.
        canvas.drawPath(path, paint);
        paint.setShader(null);
        canvas.restore();
    }
    ///<summary> رسم پشت یک مسیر شکل   </summary>
    public static void DrawPathBorder( Canvas canvas, Paint paint,  Path path, int color,
                               float width)
    {
        if (canvas == null) return;
        canvas.save();
        // Paint is left in STROKE style after this returns, so a later fill with the same paint
        // must set FILL itself.
        paint.setStyle( Paint.Style.STROKE);
        paint.setColor( color);
        paint.setStrokeWidth( width);
        canvas.drawPath( path, paint);
        canvas.restore();
    }
    ///<summary> رسم رادیکلاک   </summary>
    public static void DrawRadioButton( Canvas canvas, Paint paint, RectF r,
                     int boxColor, int border_color, float border_width,
                              BackgroundStyle style,  boolean selected, int selColor)
    {
        if (canvas == null) return;

        DrawBox(canvas, paint, r, boxColor);
        // Order is box, circular border, then the selected dot, so the dot is drawn over the box.
        DrawCycleBorder(canvas, paint, r, border_color, border_width);
        if (selected) {
            float Px = r.width() * 0.25f;
            float Py = r.height() * 0.25f;
            // The dot is the circle inscribed in the middle half of r and uses style, so Style1
            // gives it the light-to-dark gradient.
            DrawCycle(canvas, paint, new RectF(r.left + Px, r.top + Py, r.right - Px, r.bottom - Py), selColor, style);
        }
    }
    ///<summary> رسم یک فلش رو به راست   </summary>
    public static void DrawRightArrow( Canvas canvas, Paint paint,
                               RectF r, int color, BackgroundStyle style)
    {
        if (canvas == null) return;
        Path p =  ShapePaths.RightArrow(r);
        DrawPath(canvas, paint, r, p, color, style);
    }
    ///<summary> رسم پشت یک فلش رو به راست   </summary>
    public static void DrawRightArrowBorder( Canvas canvas, Paint paint,
                             RectF r, int color,
                               float width)
    {
        if (canvas == null) return;
        float width2 = width / 2;
        RectF r2 = new RectF(r.left + width2, r.top + width2, r.right - width2, r.bottom - width2);
        Path p =  ShapePaths.RightArrow(r2);
        DrawPathBorder(canvas, paint, p, color, width);
    }
    ///<summary>  رسم پشت کادر چهار گوش توخالی   </summary>
    public static void DrawRoundBorder( Canvas canvas, Paint paint, RectF r, int color, float width, float cornerRadius)
    {
        if (canvas == null) return;
        canvas.save();
        paint.setStyle( Paint.Style.STROKE);
        paint.setColor( color);
        paint.setStrokeWidth( width);
        RectF r2 = new RectF(r.left + width / 2, r.top + width / 2, r.right - width / 2, r.bottom - width / 2);
        // The corner radius applies to the inset rectangle, so the outer edge of the stroke curves
        // with a radius of about cornerRadius + width / 2.
        canvas.drawRoundRect( r2, cornerRadius, cornerRadius, paint);
        canvas.restore();
    }
    ///<summary> رسم یک کادر چهار گوش توپر   </summary>
    public static void DrawRoundBox( Canvas canvas, Paint paint,
                               RectF r, int color, float cornerRadius, BackgroundStyle style)
    {
        if (canvas == null) return;
        canvas.save();
        paint.setColor( color);
        paint.setStyle( Paint.Style.FILL);
        if (style == BackgroundStyle.Style1)    {
            int LightColor = DarkLightColor(color, lightFactor);
            int DarkColor = DarkLightColor(color, darkFactor);
            // Style1 uses the same vertical light-to-dark gradient from r.top to r.bottom as
            // DrawCycle.
            Shader myShader = new LinearGradient(0, r.top, 0, r.bottom, LightColor, DarkColor, Shader.TileMode.CLAMP);
            paint.setShader(myShader);
        }
        canvas.drawRoundRect( r, cornerRadius, cornerRadius, paint);
        paint.setShader(null);
        canvas.restore();
    }
    ///<summary> رسم یک ستاره   </summary>
    public static void DrawStar( Canvas canvas, Paint paint,
                               RectF r, int color, BackgroundStyle style)
    {
        if (canvas == null) return;
        Path p =  ShapePaths.Star(r);
        DrawPath(canvas, paint, r, p, color, style);
    }
    ///<summary> رسم پشت یک ستاره   </summary>
    public static void DrawStarBorder( Canvas canvas, Paint paint,
                             RectF r, int color,
                               float width)
    {
        if (canvas == null) return;
        float width2 = width / 2;
        // Half-width shrink keeps the stroked star inside r.
        RectF r2 = new RectF(r.left + width2, r.top + width2, r.right - width2, r.bottom - width2);
        Path p =  ShapePaths.Star(r2);
        DrawPathBorder(canvas, paint, p, color, width);
    }
    ///<summary> رسم متن به روی بوم  </summary>
    public static void DrawText( Canvas canvas, Paint paint,  RectF r,String text,
                                 VerticalAlignType valign, HorizontalAlignType halign,
                                  Font font,  int color, int angle)
    {
        if (canvas == null) return;
        // Passes a null filter to the filter overload, which then runs the full drawing routine in
        // multi-line mode.
        DrawText(canvas, paint, r, text, valign, halign, font, color, angle,
                null);
    }
    ///<summary> رسم متن به روی بوم  </summary>
    public static void DrawText( Canvas canvas, Paint paint,  PointF r,String text,
                               Font font,  int color )
    {
        if ( canvas == null) return;
        canvas.save();
        // Font is required here: its typeface, size and bold flag are copied to paint, and an
        // Empty font draws outlined (STROKE) glyphs.
        paint.setTypeface( font.Typeface() );
        paint.setStyle( font.Empty() ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setColor( color );
        // Antialiasing is switched off on paint and stays off after the call.
        paint.setAntiAlias(false);
        paint.setTextSize( font.Size() );
        paint.setFakeBoldText( font.Bold() );
        // Underline follows the font only while the global DrawUnderLineActive switch is on;
        // otherwise it is forced off.
        if (PublicMember.Default.DrawUnderLineActive) paint.setUnderlineText( font.UnderLine() );
        else paint.setUnderlineText(false);

        // Ascent is negative, so subtracting it moves the baseline down and r.y marks the top of
        // the text rather than its baseline. With ascent -12 and r.y 40, the baseline is at 52.
        canvas.drawText(text, r.x,   r.y - paint.ascent(),  paint);
        canvas.restore();
    }
    ///<summary> محاسبه اندازه متن  </summary>
    public static RectF DrawTextSize( Paint paint,String text, Font font)
    {
        // Empty text returns a zero rectangle without touching paint.
        if (text.length() == 0) return new RectF(0, 0, 0, 0);
        // Paint is set up the way the drawing overloads set it, so the measurement matches what
        // they draw; these settings stay on paint.
        paint.setTypeface( font.Typeface() );
        paint.setStyle( font.Empty() ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setTextAlign( Paint.Align.LEFT);
        paint.setAntiAlias(false);
        paint.setTextSize( font.Size() );
        paint.setFakeBoldText( font.Bold() );
        if (PublicMember.Default.DrawUnderLineActive ) {
            paint.setUnderlineText(font.UnderLine());
        }
        else  paint.setUnderlineText(false);

        Rect rect = new Rect();
        // getTextBounds gives the tight ink box of the glyphs, which can be narrower than the
        // advance width and excludes line spacing. Only its width and height are returned, with
        // the origin at 0,0.
        paint.getTextBounds(text, 0, text.length(), rect);
        return new RectF( 0, 0,  rect.width(),   rect.height());
    }
    ///<summary>  رسم مارک     </summary>
    public static void DrawTick( Canvas canvas, Paint paint,
                          RectF r, int color, BackgroundStyle style)
    {
        if (canvas == null) return;
        Path p =  ShapePaths.Tick(r);
        DrawPath(canvas, paint, r, p, color, style);
    }
    ///<summary>  رسم پشت مارک     </summary>
    public static void DrawTickBorder( Canvas canvas, Paint paint,
                          RectF r, int color,
                               float width)
    {
        if (canvas == null) return;
        // Half-width shrink so the stroked tick stays inside r.
        RectF r2 = new RectF(r.left + width / 2, r.top + width / 2, r.right - width / 2, r.bottom - width / 2);
        Path p =  ShapePaths.Tick(r2);
        DrawPathBorder(canvas, paint, p, color, width);
    }
    ///<summary> رسم یک مثلث   </summary>
    public static void DrawTriangle( Canvas canvas, Paint paint,
                               int color, PointF p1,PointF p2,PointF p3)
    {
        if (canvas == null) return;
        Path p =  ShapePaths.Triangle(p1, p2, p3);
        // Uses the short DrawPath overload, which fills flat with no gradient and no bounding
        // rectangle.
        DrawPath(canvas, paint, p, color);
    }
    ///<summary> رسم پشت یک مثلث   </summary>
    public static void DrawTriangleBorder( Canvas canvas, Paint paint,
                             int color,
                               float width, PointF p1,PointF p2,PointF p3)
    {
        if (canvas == null) return;
        Path p =  ShapePaths.Triangle(p1, p2, p3);
        DrawPathBorder(canvas, paint, p, color, width);
    }
    ///<summary> رسم یک فلش رو به بالا   </summary>
    public static void DrawUpArrow( Canvas canvas, Paint paint,
                               RectF r, int color, BackgroundStyle style)
    {
        if (canvas == null) return;
        Path p =  ShapePaths.UpArrow(r);
        DrawPath(canvas, paint, r, p, color, style);
    }

    ///<summary> رسم پشت یک فلش رو به بالا   </summary>
    public static void DrawUpArrowBorder( Canvas canvas, Paint paint,
                             RectF r, int color,
                               float width)
    {
        float width2 = width / 2;
        // Half-width shrink as in the other arrow borders.
        RectF r2 = new RectF(r.left + width2, r.top + width2, r.right - width2, r.bottom - width2);
        Path p =  ShapePaths.UpArrow(r2);
        DrawPathBorder(canvas, paint, p, color, width);
    }
    ///<summary> رسم خط عمودی  </summary>
    public static void DrawVerticalLine( View view,Canvas canvas, Paint paint, RectF r,
                          int color,  int Count_Control)
    {
        if (canvas == null) return;
        // Sizes are in density-independent units scaled by the screen density from view; the view
        // is used for nothing else.
        float density = GetScreenDensity(view);
        // Each bar is 5 * w2 wide (20 dp) and w2 tall (4 dp), with 2 dp between bars, and it is
        // centred horizontally in r.
        float w2 = 4 * density;
        float d = 2 * density;
        float x = r.left;
        x += (r.width() - 5 * w2)/2f;
        float y = r.top;
        // The stack is centred vertically. At density 2 with 3 bars, w2 = 8 and d = 4, so the
        // total height is 3 * 8 + 2 * 4 = 32 and the first bar starts (h - 32) / 2 below r.top.
        y += (r.height()- (Count_Control *  w2 + (Count_Control -1) * d))/2f;
        int Count = Count_Control;
        for (int i = 1; i <= Count; i++){
            DrawBox( canvas, paint, new RectF(x, y, x + 5* w2, y +  w2), color);
            y += w2 + d;
        }
    }

    ///<summary>  رسم چند نقطه عمودی    </summary>
    public static void DrawVerticalPoint( View view,Canvas canvas, Paint paint, RectF r,
                               int color,  int Count_Control)
    {
        if (canvas == null) return;
        float density = GetScreenDensity(view);
        // Dots are 5 dp across with 2 dp gaps, centred both ways with the same arithmetic as
        // DrawVerticalLine.
        float w2 = 5 * density;
        float d = 2 * density;
        float x = r.left;
        x += (r.width() - w2)/2f;
        float y = r.top;
        y += (r.height()- (Count_Control *  w2 + (Count_Control -1) * d))/2f;
        int Count = Count_Control;
        for (int i = 1; i <= Count; i++){
            // Dots are always flat circles, whatever style elsewhere.
            DrawCycle( canvas, paint , new RectF(x, y, x +  w2, y +  w2), color, BackgroundStyle.None);
            y += w2 + d;
        }
    }

    ///<summary>  گرفتن موقعیت مستطیل برای چک  </summary>
    public static RectF GetCheckLocation( RectF r, float Zoom,
                                  VerticalAlignType valign, HorizontalAlignType halign)
    {
        float x = r.left, y = r.top;
        float w = r.width(), h = r.height();
        // The check square is 20 units scaled by Zoom but never larger than the shorter side of r:
        // r of 100 x 30 with Zoom 2 gives 40, capped to 30.
        float w2 = 20 * Zoom;
        w2 = Math.min(w2, Math.min(w, h));
        // For that example, Center puts x at r.left + 35, Left keeps r.left and Right gives r.left
        // + 70.
        if (halign == HorizontalAlignType.Center)
            x += (w - w2) / 2.0f;
        else if (halign == HorizontalAlignType.Left)
            x = x;
        else if (halign == HorizontalAlignType.Right)
            x += w - w2;
        else x = 0;
        // Vertical placement mirrors the horizontal one. Any value other than the three handled
        // ones, such as null, sets that coordinate to 0 in canvas space rather than relative to r.
        if (valign == VerticalAlignType.Middle)
            y += (h - w2) / 2.0f;
        else if (valign == VerticalAlignType.Top)
            y = y;
        else if (valign == VerticalAlignType.Bottom)
            y += h - w2;
        else y = 0;
        // The returned rectangle is always square.
        return new RectF(x,y,x+w2,y+w2);
    }

    ///<summary> گرفتن یک تصویر   </summary>
    public static Object  GetImage(Context la , @DrawableRes int resId)    {
        // A colour of 0 means no tint is applied.
        return GetImage(la,resId,0);
    }

    ///<summary> گرفتن یک تصویر   </summary>
    public static Object GetImage (Context la ,  @DrawableRes int resId, @ColorInt int color)    {
        if (resId == 0){
            // Resource id 0 is replaced by the library's fallback drawable, so a missing id still
            // yields an image.
            resId = R.drawable.sse_not_found;
        }
        Resources res = la.getResources();
        // This first load only decides the type and is not returned. It sits outside the try, so a
        // failure here propagates instead of returning null.
        Drawable d1 = AppCompatResources.getDrawable(la, resId);
        // Anything that is not a BitmapDrawable is sent down the drawable branch, whatever kind of
        // drawable it is.
        boolean isVector = !(d1 instanceof BitmapDrawable);

        try {
            if (!isVector) {
                // Raster resources come back as a decoded Bitmap, so callers receive either a
                // Bitmap or a VectorDrawable as Object and must check the type.
                return BitmapFactory.decodeResource(la.getResources(), resId);
            } else{
                Drawable d = res.getDrawable(resId);
                // mutate gives this drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource.
                if (color != 0) d.mutate().setTint(color);
                // A non-bitmap drawable that is not a VectorDrawable fails this cast; the
                // exception is caught below.
                return (VectorDrawable)d;
            }
        }catch (Exception e){
                // Every exception inside the try ends in null.
                return  null;
        }
    }

    ///<summary>  دریافت نسبت ابعاد دیوایس به ابعاد دنیای واقعی  </summary>
    public static float GetScreenDensity( View view)
    {
        // Density is the scale from density-independent pixels to physical pixels, for example 2.0
        // on an xhdpi screen, so a dp size times this value gives pixels.
        return view.getResources().getDisplayMetrics().density  ;
    }

    ///<summary>  دریافت نسبت ابعاد دیوایس به ابعاد دنیای واقعی  </summary>
    public static float GetScreenDensity( Context context)
    {
        // Same value, read from a Context when no view is at hand.
        return context.getResources().getDisplayMetrics().density  ;
    }

    ///<summary>  گرفتن موقعیت مستطیل برای یک شکل  </summary>
    public static RectF GetShapeLocation( RectF r,
                          float w2, float h2,
                                  VerticalAlignType valign, HorizontalAlignType halign)
    {
        float x = r.left, y = r.top;
        float w = r.width(), h = r.height();
        // Unlike GetCheckLocation, the size is not capped, so a shape larger than r overflows it:
        // Center with w = 100 and w2 = 120 gives x = r.left - 10.
        if (halign == HorizontalAlignType.Center)
            x += (w - w2) / 2.0f;
        else if (halign == HorizontalAlignType.Left)
            x = x;
        else if (halign == HorizontalAlignType.Right)
            x += w - w2;
        else x = 0;
        // Unhandled alignment values set the coordinate to 0 in canvas space, as in
        // GetCheckLocation; the returned size is exactly w2 by h2.
        if (valign == VerticalAlignType.Middle)
            y += (h - h2) / 2.0f;
        else if (valign == VerticalAlignType.Top)
            y = y;
        else if (valign == VerticalAlignType.Bottom)
            y += h - h2;
        else y = 0;
        return new RectF( x,y,x+w2,y+h2);
    }

    ///<summary> رسم متن به روی بوم  </summary>
    public static void DrawText( Canvas canvas, Paint paint,  RectF r,String text,
                               VerticalAlignType valign, HorizontalAlignType halign,
                               Font font,  int color, int angle, DrawTextFilter filter, boolean IS_CREATE_MUTLILINE_TEXT)
    {
        if ( canvas == null) return;

        // Text that is empty or only whitespace after Convert.GetString draws nothing.
        if (Convert.GetString(text).trim().length() == 0) return;

        // A zero or negative size of r draws nothing, so the wrap width passed to StaticLayout
        // below is positive.
        if ((r.width() <= 0) || (r.height() <= 0)) return;

        canvas.save();
        // paint is the caller's paint, used for the drawText calls and for each line's ink width
        // in the second pass; these settings remain on it afterwards.
        paint.setTypeface( font.Typeface() );
        paint.setStyle( font.Empty() ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setTextAlign( Paint.Align.LEFT);
        paint.setAntiAlias(false);
        paint.setTextSize( font.Size() );
        paint.setFakeBoldText( font.Bold() );
        if (PublicMember.Default.DrawUnderLineActive ) paint.setUnderlineText( font.UnderLine() );
        else paint.setUnderlineText(false);

        // paint2 is a private TextPaint with the same font settings, used for line breaking and
        // line height so that measuring does not depend on the caller's paint.
        TextPaint paint2 = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint2.setTypeface( font.Typeface() );
        paint2.setStyle(font.Empty() ? Paint.Style.STROKE : Paint.Style.FILL);
        paint2.setTextAlign( Paint.Align.LEFT);
        paint2.setAntiAlias(false);
        paint2.setTextSize( font.Size() );
        paint2.setFakeBoldText( font.Bold() );
        if (PublicMember.Default.DrawUnderLineActive ) paint2.setUnderlineText( font.UnderLine() );
        else paint2.setUnderlineText(false);

        float x = r.left, y = r.top;

        double sz = Math.toRadians(angle);

        float tRealW = r.width();
        float tRealH = r.height();

        // Horizontal text wraps to the width of r. Any non-zero angle draws the lines rotated, so
        // the text wraps to the height of r instead.
        float MaxS = angle == 0 ? tRealW :   tRealH;

        // Only the layout's line start and end offsets are used; the layout never draws anything
        // itself.
        StaticLayout staticLayout = new StaticLayout(text, paint2, (int)MaxS, Layout.Alignment.ALIGN_NORMAL, 0, 0, false);

        int lineCount = staticLayout.getLineCount();

        int drawLineCount = 0;

        String ch;

        float hy = 0;
        float allsy = 0, allsyRect = 0;

        float w, PY;

        for (int j = 0; j < lineCount; j++)   {
            ch = text.substring(staticLayout.getLineStart(j), staticLayout.getLineEnd(j)).trim();
            Rect bounds = new Rect();
            paint2.getTextBounds(ch, 0, ch.length(), bounds);
            w = bounds.width();
            // Line height is descent minus ascent and is the same for every line: ascent -12 and
            // descent 4 give 16.
            hy = paint2.getFontMetrics().descent - paint2.getFontMetrics().ascent;
            // With the flag false, counting stops at the first line that would overflow: the
            // height of r for horizontal text, its width when rotated. For a 50 px high r and 16
            // px lines, three lines fit (48) and a fourth (64) stops the loop. With the flag true
            // every line is counted even if it overflows.
            if (!IS_CREATE_MUTLILINE_TEXT) {
                if (angle == 0)  {
                    if ((allsyRect + hy) > tRealH) break;
                }
                else {
                    if ((allsyRect + hy) > tRealW) break;
                }
            }
            allsy += w;
            // allsyRect is the total height of the counted lines, and drawLineCount is how many
            // will be drawn.
            allsyRect += hy;
            drawLineCount++ ;
        }

        // For horizontal text, y is set once for the whole block by valign, and x is set per line
        // below. In the example above, Middle gives y = r.top + (50 - 48) / 2 = r.top + 1.
        if (angle == 0)   {
            x = 0;
            y = r.top;
            if (valign == VerticalAlignType.Bottom)
                y += (r.height() - allsyRect);
            else if (valign == VerticalAlignType.Middle)
                y += (r.height() - allsyRect) / 2.0f;
        }
        else    {
            // Rotated lines stack along x, so the block is positioned across the width by halign
            // and y is set per line.
            x = r.left;
            y = 0;
            if (halign == HorizontalAlignType.Right)
                x += (r.width() - allsyRect);
            else if (halign == HorizontalAlignType.Center)
                x += (r.width() - allsyRect) / 2.0f;
        }

        for (int j = 0; j < drawLineCount; j++) {
            ch = text.substring(staticLayout.getLineStart(j), staticLayout.getLineEnd(j)).trim();
            Rect bounds = new Rect();
            // The line width here comes from the caller's paint, while the first pass measured
            // with paint2; both carry the same font settings.
            paint.getTextBounds(ch, 0, ch.length(), bounds);
            w = bounds.width();

            hy = paint2.getFontMetrics().descent - paint2.getFontMetrics().ascent;

            if (angle == 0)    {
                // Each horizontal line is aligned on its own ink width: Right with an r width of
                // 200 and a line width of 80 gives x = r.left + 120.
                x = r.left;
                if (halign == HorizontalAlignType.Right)
                    x += (r.width() - w);
                else if (halign == HorizontalAlignType.Center)
                    x += (r.width() - w) / 2.0f;
            }
            else        {
                // For rotated text, y starts one line width below r.top and valign then adds the
                // spare height; the line is rotated about (x, y).
                y = r.top + w;
                if (valign == VerticalAlignType.Bottom)
                    y += (r.height() - w);
                else if (valign == VerticalAlignType.Middle)
                    y += (r.height() - w) / 2.0f;
            }


            canvas.save();
            // Rotation is about the line's own anchor point, and the inner save/restore undoes it
            // before the next line.
            if (angle != 0) canvas.rotate( angle, x, y);
            PY = paint2.getFontMetrics().ascent;
            float px = bounds.left;
            // PY is the negative ascent, so R.top = y - PY puts the baseline one ascent below y
            // and y marks the line's top. Subtracting bounds.left removes the glyphs' left bearing
            // so the ink starts at x.
            RectF R = new RectF(x, y - PY,
                    x - PY +  w, y);

            paint.setColor( color);
            canvas.drawText( ch,
                    R.left - px,
                      R.top, paint);

            canvas.restore();
            if (angle == 0)  {
                // The next line moves down by the line height, or to the right when the text is
                // rotated.
                y += hy;
            }
            else    {
                x += hy;
            }
        }
        // Restores the save made at the start; the paint settings stay changed.
        canvas.restore();

        // در حالت تک خطی، اگر همه سطرها جا نشوند سه نقطه رسم میشود
        if (!IS_CREATE_MUTLILINE_TEXT) {
            if (drawLineCount != lineCount) {
                // Dot size follows the main activity's screen density when there is one, otherwise
                // a density of 3.
                float CircleDens = PublicMember.SSEMainActivity() !=null ?
                        PublicMember.SSEMainActivity().getResources().getDisplayMetrics().density : 3f;
                float w2 = 4 * CircleDens;
                // The net result is y2 = r.bottom - w2, so the dots rest on the bottom edge. With
                // density 3, w2 = 12, x2 = r.left + 3, and the 36 px strip gives 11 px dots at x2,
                // x2 + 13 and x2 + 26.
                float y2 = r.bottom - w2 -  CircleDens ;
                y2 += CircleDens;
                float x2 = r.left;
                x2 += CircleDens;
                // The dots are drawn after the restore, so they are never rotated with the text,
                // and they use the text colour.
                DrawHorizontalPoint( canvas, paint,  new RectF(x2, y2, x2 + 3 * w2, y2 + w2), color, 3);
            }
        }
    }

    public static void SetDrawableRes( View view,Drawable drawable){
            // Replaces the view's whole background with the given drawable.
            view.setBackground(drawable);
    }

        public static void SetDrawableRes( View view,  @DrawableRes int resId){
        // The resource is resolved through the view's own context, so that context's theme
        // applies.
        view.setBackground(ContextCompat.getDrawable(view.getContext(),resId));
    }

    ///<summary>  پاک کردن یک بوم   </summary>
    public static void Clear( Canvas canvas, Paint paint,
                         RectF r, int color)
    {
        if (canvas == null) return;
        // Plain flat fill that never adds the 3-D bands.
        Clear( canvas, paint, r, color, BackgroundStyle.None);
    }

    public static void DrawRadioButton( Canvas canvas, Paint paint, RectF r,
                                        int boxColor, int border_color, float border_width,
                                        BackgroundStyle style,  boolean selected){
        // The selected dot reuses the border colour.
        DrawRadioButton(canvas ,paint,r,boxColor,border_color,border_width,style,selected,border_color);
    }

    ///<summary>  رسم یک کمان توپر     </summary>
    public static void DrawArc( Canvas canvas, Paint paint,
                                RectF r,  int color,
                                float startAngle) {
        // A sweep of -180 draws half the oval counter-clockwise from startAngle; starting from 0
        // this gives the upper half.
        DrawArc(canvas ,paint,r,color,startAngle, -180);
    }

    public static void DrawCheckBox( Canvas canvas, Paint paint, RectF r,
                                    int boxColor, int border_color, float border_width,
                                    BackgroundStyle style, int markType, boolean selected){
        // The mark reuses the border colour.
        DrawCheckBox( canvas, paint, r, boxColor, border_color, border_width, style, markType, selected, border_color);
    }
    ///<summary>  رسم یک کمان توپر     </summary>
    public static void DrawArc( Canvas canvas, Paint paint,
                               RectF r,  int color) {
        // Start 0 with the default -180 sweep fills the upper half of the oval as a wedge.
        DrawArc(canvas ,paint,r,color, 0);
    }
    ///<summary>  رسم یک پشت کمان توخالی     </summary>
    public static void DrawArcBorder( Canvas canvas, Paint paint, RectF r,
                                      int color,
                                      float width ,  float startAngle) {
        // Outlines half the oval counter-clockwise from startAngle, closed through the centre.
        DrawArcBorder(canvas ,paint,r,color,width,startAngle, -180);
    }

    public static void DrawArcBorder( Canvas canvas, Paint paint, RectF r,
                                      int color,
                                      float width) {
        // From angle 0 this outlines the upper half of the oval.
        DrawArcBorder(canvas ,paint,r,color,width, 0);
    }

    public static void DrawPath( Canvas canvas, Paint paint, Path p, int color){
        // Passes a null rectangle with BackgroundStyle.None, which DrawPath accepts because it
        // reads r only for Style1.
        DrawPath( canvas, paint,null, p, color,BackgroundStyle.None);
    }

    ///<summary> رسم متن به روی بوم  </summary>
    public static void DrawText( Canvas canvas, Paint paint,  RectF r,String text,
                                 VerticalAlignType valign, HorizontalAlignType halign,
                                 Font font,  int color, int angle, DrawTextFilter filter) {
                          if (canvas == null) return;
                     // Multi-line mode is forced, so every wrapped line is drawn even past r and
                     // no dots are added.
                     DrawText( canvas ,paint,r,text,valign,halign,font,color,angle,filter,true);
    }


    ///<summary> تولید مسیر اشکال  </summary>
    public abstract static class ShapePaths {

        ///<summary> تولید کانتور شکل فلش پایین  </summary>
        public static Path DownArrow( RectF r)
        {
            // Triangle with its base on the top edge and its tip at the bottom centre. Because
            // close() is not called, the final lineTo back to the start draws the closing edge
            // when stroked.
            Path p = new Path();
            p.moveTo( r.left ,  r.top);
            p.lineTo( r.right,  r.top);
            p.lineTo( r.left + r.width() / 2,  r.bottom);
            p.lineTo( r.left,  r.top);
            return p;
        }

        ///<summary> تولید کانتور شکل فانل  </summary>
        public static Path Filter( RectF r)
        {
            // Vertices are fractions of r: a top bar from 10% to 90% across at 16% down, narrowing
            // to a stem between 40% and 60% across that runs from 60% down to 90% down.
            float w = r.width(), h = r.height();
            float kx = 0.1f, ky = 0.16f;
            Path p = new Path();
            p.moveTo( r.left + w * kx,  r.top + h * ky);
            p.lineTo( r.left + w * kx,  r.top + h * ky);
            p.lineTo( r.left + w * 0.9f,  r.top + h * ky);
            kx = 0.6f; ky = 0.6f;
            p.lineTo( r.left + w * kx,  r.top + h * ky);
            p.lineTo( r.left + w * kx,  r.top + h * 0.9f);
            p.lineTo( r.left + w * 0.4f,  r.top + h * 0.9f);
            p.lineTo( r.left + w * 0.4f,  r.top + h * ky);
            p.lineTo( r.left + w * 0.1f,  r.top + h * 0.16f);
            p.lineTo( r.left + w * 0.1f,  r.top + h * 0.16f);
            return p;
        }

        ///<summary> تولید کانتور شکل فلش چپ    </summary>
        public static Path LeftArrow( RectF r)
        {
            // Tip at the middle of the left edge, base along the right edge; the last lineTo
            // closes the outline.
            Path p = new Path();
            p.moveTo( r.left,  r.top + r.height() / 2);
            p.lineTo( r.right,  r.top);
            p.lineTo( r.right,  r.top + r.height());
            p.lineTo( r.left,  r.top + r.height() / 2);
            return p;
        }

        ///<summary> تولید کانتور شکل فلش راست    </summary>
        public static Path RightArrow( RectF r)
        {
            // Base along the left edge, tip at the middle of the right edge.
            Path p = new Path();
            p.moveTo( r.left ,  r.top);
            p.lineTo( r.right,  r.top + r.height() / 2);
            p.lineTo( r.left,  r.top + r.height());
            p.lineTo( r.left,  r.top);
            return p;
        }

        ///<summary> تولید کانتور شکل ستاره   </summary>
        public static Path Star( RectF r)
        {
            // Ten vertices given as fractions of r, alternating outer points and inner corners,
            // starting and ending at the top point; a 100 x 100 rect puts that point at (49, 8).
            float w = r.width(), h = r.height();
            Path p = new Path();
            float px = 0.49f, py = 0.08f;
            p.moveTo( r.left + px * w, r.top + py * h);
            p.lineTo( r.left + px * w, r.top + py * h);
            px = 0.36f; py = 0.38f;
            p.lineTo( r.left + px * w, r.top + py * h);
            px = 0.08f; py = 0.38f;
            p.lineTo( r.left + px * w, r.top + py * h);
            px = 0.32f; py = 0.56f;
            p.lineTo( r.left + px * w, r.top + py * h);
            px = 0.24f; py = 0.84f;
            p.lineTo( r.left + px * w, r.top + py * h);
            px = 0.50f; py = 0.70f;
            p.lineTo( r.left + px * w, r.top + py * h);
            px = 0.74f; py = 0.86f;
            p.lineTo( r.left + px * w, r.top + py * h);
            px = 0.67f; py = 0.56f;
            p.lineTo( r.left + px * w, r.top + py * h);
            px = 0.90f; py = 0.38f;
            p.lineTo( r.left + px * w, r.top + py * h);
            px = 0.62f; py = 0.38f;
            p.lineTo( r.left + px * w, r.top + py * h);
            px = 0.49f; py = 0.08f;
            p.lineTo( r.left + px * w, r.top + py * h);
            return p;
        }

        ///<summary>  تولید مارک Tick </summary>
        public static Path Tick( RectF r)
        {
            // Six-vertex outline of a check mark, as fractions of r. It runs from the left arm at
            // (16%, 50%) down to the bottom corner at (41%, 76%), up to the right arm tip at (83%,
            // 34%), back along the inner edge, and returns to the start.
            float w = r.width(), h = r.height();
            float kx = 0.16f, ky = 0.5f;
            Path p = new Path();
            p.moveTo( r.left + kx * w, r.top + ky * h);
            p.lineTo( r.left + kx * w, r.top + ky * h);
            float kx2 = 0.41f, ky2 = 0.76f;
            p.lineTo( r.left + kx2 * w, r.top + ky2 * h);
            kx2 = 0.83f; ky2 = 0.34f;
            p.lineTo( r.left + kx2 * w, r.top + ky2 * h);
            kx2 = 0.72f; ky2 = 0.23f;
            p.lineTo( r.left + kx2 * w, r.top + ky2 * h);
            kx2 = 0.42f; ky2 = 0.53f;
            p.lineTo( r.left + kx2 * w, r.top + ky2 * h);
            kx2 = 0.28f; ky2 = 0.38f;
            p.lineTo( r.left + kx2 * w, r.top + ky2 * h);
            p.lineTo( r.left + kx * w, r.top + ky * h);
            return p;
        }

        ///<summary> تولید کانتور شکل مثلث  </summary>
        public static Path Triangle( PointF p1, PointF p2, PointF p3)
        {
            // Points are used as given in canvas coordinates; the closing lineTo draws the third
            // edge when stroked.
            Path p = new Path();
            p.moveTo( p1.x,  p1.y);
            p.lineTo( p2.x,  p2.y);
            p.lineTo( p3.x,  p3.y);
            p.lineTo( p1.x,  p1.y);
            return p;
        }

        ///<summary> تولید کانتور شکل فلش بالا   </summary>
        public static Path UpArrow( RectF r)
        {
            // Tip at the top centre, base along the bottom edge.
            Path p = new Path();
            p.moveTo( r.left + r.width() / 2, r.top);
            p.lineTo( r.right, r.bottom);
            p.lineTo( r.left, r.bottom);
            p.lineTo( r.left + r.width() / 2, r.top);
            return p;
        }
    }
}
