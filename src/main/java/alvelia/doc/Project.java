package alvelia.doc;

/**
 *  ドキュメントを保持するプロジェクト
 */
public class Project {
}
