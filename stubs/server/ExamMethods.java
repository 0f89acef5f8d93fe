// Replacement server: question bank and exams. Chapters and sections per course type and category,
// questions, per-student answers, collections, wrong-answer books, notes, sign-ins, paper records, corrections
// and the exam VIP state.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class ExamMethods {

    public static void register(ApiServer s) {
        Store st = s.store;

        s.on("GetTmChapterResult", req -> {
            int student = req.get("studentId").getAsInt();
            JsonArray chapters = new JsonArray();
            for (JsonElement e : CoreMethods.forCourse(st, "examChapters", req.get("courseId").getAsInt())) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("category").getAsString().equals(req.get("categoryName").getAsString())) continue;
                JsonObject chapter = new JsonObject();
                chapter.add("chapterId", c.get("id"));
                chapter.add("chapterName", c.get("chapterName"));
                chapter.add("chapterHard", c.get("chapterHard"));
                chapter.add("chapterExamProportion", c.get("chapterExamProportion"));
                List<Integer> ids = new ArrayList<>();
                JsonArray sections = new JsonArray();
                for (JsonObject sec : st.where("examSections", "chapterId", c.get("id").getAsInt())) {
                    JsonObject section = section(st, sec);
                    section.remove("examList");
                    sections.add(section);
                    for (JsonObject q : st.where("exams", "sectionId", sec.get("id").getAsInt())) ids.add(q.get("examId").getAsInt());
                }
                chapter.add("sectionList", sections);
                chapter.addProperty("rightRate", rightRate(st, ids, student));
                chapter.addProperty("totalRightRate", rightRate(st, ids, null));
                chapters.add(chapter);
            }
            JsonObject r = ApiServer.ok();
            r.add("chapterList", chapters);
            return r;
        });

        s.on("GetSectionExamResult", req -> {
            JsonObject sec = st.first("examSections", "id", req.get("id").getAsInt());
            if (sec == null) return ApiServer.status(404, "试卷不存在");
            JsonObject section = section(st, sec);
            JsonArray list = new JsonArray();
            for (JsonElement q : section.getAsJsonArray("examList")) list.add(exam(st, q.getAsJsonObject(), req.get("studentId").getAsInt()));
            section.add("examList", list);
            JsonObject r = ApiServer.ok();
            r.add("section", section);
            return r;
        });

        // Ten choice questions of the course a day, picked in turn by the date.
        s.on("GetDayExamResult", req -> {
            List<JsonObject> pool = new ArrayList<>();
            for (JsonElement c : CoreMethods.forCourse(st, "examChapters", req.get("courseId").getAsInt())) {
                for (JsonObject sec : st.where("examSections", "chapterId", c.getAsJsonObject().get("id").getAsInt())) {
                    for (JsonObject q : st.where("exams", "sectionId", sec.get("id").getAsInt())) {
                        if (q.get("examType").getAsInt() <= 2) pool.add(q);
                    }
                }
            }
            JsonArray data = new JsonArray();
            int start = pool.isEmpty() ? 0 : (int) (LocalDate.now().toEpochDay() % pool.size());
            for (int i = 0; i < Math.min(10, pool.size()); i++) data.add(exam(st, pool.get((start + i) % pool.size()), 0));
            JsonObject r = ApiServer.ok();
            r.add("data", data);
            return r;
        });

        // type 1 collection, 3 wrong-answer book, 4 notes, 5 questions most answered wrong (half or more).
        s.on("GetStudentChapterResult", req -> {
            int student = req.get("studentId").getAsInt();
            int type = req.get("type").getAsInt();
            JsonArray data = new JsonArray();
            for (JsonElement e : CoreMethods.forCourse(st, "examChapters", req.get("courseId").getAsInt())) {
                JsonObject c = e.getAsJsonObject();
                if (!picked(st, c.get("id").getAsInt(), student, type).isEmpty()) {
                    JsonObject row = new JsonObject();
                    row.add("chapterId", c.get("id"));
                    row.add("chapterName", c.get("chapterName"));
                    data.add(row);
                }
            }
            JsonObject r = ApiServer.ok();
            r.add("data", data);
            return r;
        });

        s.on("GetStudentExamResult", req -> {
            int student = req.get("studentId").getAsInt();
            JsonArray data = new JsonArray();
            for (JsonObject q : picked(st, req.get("chapterId").getAsInt(), student, req.get("type").getAsInt())) data.add(exam(st, q, student));
            JsonObject r = ApiServer.ok();
            r.add("data", data);
            return r;
        });

        s.on("AssayExamAnswer", req -> {
            JsonObject q = question(st, req.get("examId").getAsInt());
            if (q == null) return ApiServer.status(404, "试题不存在");
            JsonObject row = new JsonObject();
            row.add("studentId", req.get("studentId"));
            row.add("examId", q.get("examId"));
            row.addProperty("right", req.get("type").getAsInt() == 1);
            row.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            st.insert("examAnswers", row);
            return ApiServer.ok();
        });

        s.on("ChangeExamColl", req -> toggle(st, "examColls", req, "收藏成功", "取消收藏成功"));
        s.on("ChangeExamError", req -> toggle(st, "examErrors", req, "已加入错题本", "已移出错题本"));

        s.on("PublishExamNote", req -> {
            JsonObject q = question(st, req.get("examId").getAsInt());
            if (q == null) return ApiServer.status(404, "试题不存在");
            JsonObject note = own(st, "examNotes", req.get("studentId").getAsInt(), q.get("examId").getAsInt());
            String content = req.get("content").getAsString();
            if (content.isEmpty()) {
                st.list("examNotes").remove(note);
                return ApiServer.status(200, "笔记已删除");
            }
            if (note == null) {
                note = new JsonObject();
                note.add("studentId", req.get("studentId"));
                note.add("examId", q.get("examId"));
                st.insert("examNotes", note);
            }
            note.addProperty("content", content);
            return ApiServer.status(200, "笔记保存成功");
        });

        s.on("GetExamSignResult", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject sign : signs(st, req)) data.add(sign.get("date"));
            JsonObject r = ApiServer.ok();
            r.add("data", data);
            return r;
        });

        s.on("StudentExamSign", req -> {
            String today = LocalDate.now().toString();
            for (JsonObject sign : signs(st, req)) {
                if (sign.get("date").getAsString().equals(today)) return ApiServer.status(200, "今日已签到");
            }
            JsonObject row = new JsonObject();
            row.add("studentId", req.get("studentId"));
            row.add("courseId", req.get("courseId"));
            row.addProperty("date", today);
            st.insert("examSigns", row);
            return ApiServer.status(200, "签到成功");
        });

        s.on("AddExamRecord", req -> {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"studentId", "fraction", "lengthTime", "chapterId", "sectionId"}) row.add(k, req.get(k));
            st.insert("examRecords", row);
            return ApiServer.ok();
        });

        s.on("GetErrorCategoryResult", req -> {
            JsonObject r = ApiServer.ok();
            r.add("data", st.list("errorCategories"));
            return r;
        });

        s.on("PublishExamCorrect", req -> {
            if (question(st, req.get("examId").getAsInt()) == null) return ApiServer.status(404, "试题不存在");
            JsonObject row = new JsonObject();
            for (String k : new String[]{"studentId", "examId", "categoryIds", "content"}) row.add(k, req.get(k));
            st.insert("examCorrections", row);
            return ApiServer.status(200, "提交成功，感谢您的纠错");
        });

        s.on("QueryStudentExamVip", req -> {
            JsonObject r = ApiServer.ok();
            r.addProperty("data", st.first("examVips", "studentId", req.get("studentId").getAsInt()) == null ? 0 : 1);
            return r;
        });
    }

    /** A section as the app reads it: the number of answerable items counts each sub-question. */
    private static JsonObject section(Store st, JsonObject sec) {
        JsonObject section = new JsonObject();
        section.add("sectionId", sec.get("id"));
        section.add("chapterId", sec.get("chapterId"));
        section.add("sectionName", sec.get("sectionName"));
        section.add("sectionExamScore", sec.get("sectionExamScore"));
        section.add("sectionExamTime", sec.get("sectionExamTime"));
        JsonArray list = new JsonArray();
        int num = 0;
        for (JsonObject q : st.where("exams", "sectionId", sec.get("id").getAsInt())) {
            list.add(q);
            num += q.has("subList") ? q.getAsJsonArray("subList").size() : 1;
        }
        section.addProperty("sectionExamNum", num);
        section.add("examList", list);
        return section;
    }

    /** A question with the counts of all students and the given student's collection, wrong-answer book and note. */
    private static JsonObject exam(Store st, JsonObject q, int student) {
        JsonObject e = q.deepCopy();
        e.remove("sectionId");
        int id = q.get("examId").getAsInt();
        int right = 0;
        List<JsonObject> answers = st.where("examAnswers", "examId", id);
        for (JsonObject a : answers) if (a.get("right").getAsBoolean()) right++;
        e.addProperty("totalAnswerNum", answers.size());
        e.addProperty("examRightNum", right);
        e.addProperty("examErrorNum", answers.size() - right);
        e.addProperty("examWrongRate", answers.isEmpty() ? 0 : Math.round((answers.size() - right) * 1000f / answers.size()) / 10f);
        e.addProperty("examCollectNum", st.where("examColls", "examId", id).size());
        e.addProperty("examIsColl", own(st, "examColls", student, id) != null);
        e.addProperty("examIsCorr", own(st, "examErrors", student, id) != null);
        JsonObject note = own(st, "examNotes", student, id);
        if (note != null) e.add("examNote", note.get("content"));
        return e;
    }

    /** The top-level question of an id, also of a sub-question's id. */
    private static JsonObject question(Store st, int id) {
        for (JsonElement e : st.list("exams")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("examId").getAsInt() == id) return q;
            if (q.has("subList")) {
                for (JsonElement sub : q.getAsJsonArray("subList")) {
                    if (sub.getAsJsonObject().get("examId").getAsInt() == id) return q;
                }
            }
        }
        return null;
    }

    private static JsonObject own(Store st, String name, int student, int examId) {
        for (JsonObject row : st.where(name, "examId", examId)) {
            if (row.get("studentId").getAsInt() == student) return row;
        }
        return null;
    }

    private static JsonObject toggle(Store st, String name, JsonObject req, String added, String removed) {
        JsonObject q = question(st, req.get("examId").getAsInt());
        if (q == null) return ApiServer.status(404, "试题不存在");
        JsonObject row = own(st, name, req.get("studentId").getAsInt(), q.get("examId").getAsInt());
        if (row != null) {
            st.list(name).remove(row);
            return ApiServer.status(200, removed);
        }
        row = new JsonObject();
        row.add("studentId", req.get("studentId"));
        row.add("examId", q.get("examId"));
        st.insert(name, row);
        return ApiServer.status(200, added);
    }

    private static List<JsonObject> picked(Store st, int chapterId, int student, int type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sec : st.where("examSections", "chapterId", chapterId)) {
            for (JsonObject q : st.where("exams", "sectionId", sec.get("id").getAsInt())) {
                int id = q.get("examId").getAsInt();
                JsonObject e = type == 5 ? exam(st, q, student) : null;
                if (type == 1 ? own(st, "examColls", student, id) != null
                        : type == 3 ? own(st, "examErrors", student, id) != null
                        : type == 4 ? own(st, "examNotes", student, id) != null
                        : type == 5 && e.get("totalAnswerNum").getAsInt() > 0 && e.get("examWrongRate").getAsFloat() >= 50) {
                    rows.add(q);
                }
            }
        }
        return rows;
    }

    /** Percentage of right answers to the questions, of one student or (null) of all. */
    private static int rightRate(Store st, List<Integer> ids, Integer student) {
        int all = 0, right = 0;
        for (JsonElement e : st.list("examAnswers")) {
            JsonObject a = e.getAsJsonObject();
            if (!ids.contains(a.get("examId").getAsInt()) || student != null && a.get("studentId").getAsInt() != student) continue;
            all++;
            if (a.get("right").getAsBoolean()) right++;
        }
        return all == 0 ? 0 : right * 100 / all;
    }

    private static List<JsonObject> signs(Store st, JsonObject req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sign : st.where("examSigns", "studentId", req.get("studentId").getAsInt())) {
            if (sign.get("courseId").getAsInt() == req.get("courseId").getAsInt()) rows.add(sign);
        }
        return rows;
    }
}
