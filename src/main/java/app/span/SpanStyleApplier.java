/*
 * Adds a TypefaceSpan to one shared Spannable for each style range it is invoked with. The
 * constructor stores the target text and a typeface resolver. Each invoke call unpacks a style and
 * its start and end offsets. It asks the resolver for a Typeface built from the style's family,
 * style, weight and width, wraps it in a TypefaceSpan and sets it over that range. As a Kotlin
 * Function3 it can be passed wherever a three-argument callback is expected.
 */
package app.span;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;

import app.font.FontFamily;
import app.font.FontStyle;
import app.font.FontWeight;
import app.font.FontWidth;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function3;
import app.span.resolver.TypefaceResolver;
import androidx.compose.ui.text.android.style.TypefaceSpan;
import app.style.TextStyle;
import kotlin.Unit;

/**
 * 用于将指定范围的样式应用到文本.
 *
 * @param spannable 存储文字样式的富文本对象,新的样式会添加到其中.
 */
public final class SpanStyleApplier extends Lambda implements Function3 {

    public SpanStyleApplier(SpannableString spannable,
                            TypefaceResolver typefaceResolver /*提供的字体解析器*/) {
        // Arity 3 matches invoke's three arguments: style, start and end.
        super(3);
        this.spannable = spannable;
        this.typefaceResolver = typefaceResolver;
    }

    /**
     * Receives every span that invoke adds, so spans from repeated calls build up on the same
     * text.
     */
    public final Spannable spannable;

    /**
     * Turns family, style, weight and width into the Typeface that each TypefaceSpan wraps.
     */
    public final Function4<FontFamily, FontStyle, FontWeight, FontWidth, Typeface> typefaceResolver;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {

        // p1 为样式, p2 为起始位置, p3 为结束位置
        final TextStyle spanStyle = (TextStyle) p1;
        // The offsets arrive boxed as Number, so any boxed numeric type is accepted; a non-Number
        // argument throws ClassCastException.
        final int start = ((Number) p2).intValue();
        final int end = ((Number) p3).intValue();
        // A null style fails here, before any span is built. Below, a missing style, weight or
        // width falls back to FontStyle.DEFAULT, weight 0 and width 1.
        Intrinsics.checkNotNullParameter(spanStyle, "spanStyle");

        //应用样式
        spannable.setSpan(
                new TypefaceSpan(
                        typefaceResolver.invoke(
                                spanStyle.family,
                                spanStyle.style != null ? spanStyle.style : FontStyle.DEFAULT,
                                new FontWeight(spanStyle.weight != null ? spanStyle.weight.value : 0),
                                new FontWidth(spanStyle.width != null ? spanStyle.width.value : 1)
                        )
                ),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE /*样式的“包含性”*/
        );

        // The result carries no data; the useful effect is the span added to spannable.
        return Unit.INSTANCE;
    }
}
