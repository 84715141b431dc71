package alvelia.doc;

/**
 *  Canvasに表示するドキュメント
 */
public class Document {
}
