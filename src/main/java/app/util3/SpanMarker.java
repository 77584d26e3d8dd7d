package app.util3;

// هذا الـ marker يمثل "مقبض" محدد لنقطة البداية وإضافة العناصر (مثل النقاط أو الأرقام).
public interface SpanMarker {

}
