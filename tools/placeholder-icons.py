#!/usr/bin/env python3
"""Writes the placeholder art of the icon buttons: one small PNG a button, a solid rounded square
holding the button's word, into src/main/res/drawable-xxhdpi (96 px there is 32dp).

The first commit ships no art; each icon button shows what its click does in a word, and buttons
side by side take different colours (a disabled state is light grey, a selected or set one darker).
Run from the project's root with Debian's python3-pil and fonts-dejavu-core:
/usr/bin/python3 tools/placeholder-icons.py
"""
import os
from PIL import Image, ImageDraw, ImageFont

FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSansCondensed-Bold.ttf"
OUT = "src/main/res/drawable-xxhdpi"

# drawable name: (word, colour[, width in px]); "\n" breaks a word over two lines; colours dark enough for a
# white word (the bars behind are white); the colour buttons, whose word shows the swatch of the
# chosen colour behind them (black by default), take a middle pink
ICONS = {
    # home's toolbar
    "btn_home_search": ("Search", "#546E7A"),
    "btn_home_favorites": ("Favs", "#C2185B"),
    "btn_home_marketplace": ("Shop", "#303F9F"),
    "btn_home_settings": ("Settings", "#37474F"),
    "btn_home_sort": ("Sort", "#00796B"),
    # the page overview's title bar
    "btn_overview_close": ("Close", "#D32F2F"),
    "btn_overview_add_page": ("Add\npage", "#388E3C"),
    "btn_overview_more": ("More", "#455A64"),
    # the editor's title bar, its add row and the drawing bar
    "btn_editor_close": ("Close", "#D32F2F"),
    "btn_editor_back_page": ("Back", "#5D4037"),
    "btn_editor_text": ("Text", "#303F9F"),
    "btn_editor_photo": ("Photo", "#00796B"),
    "btn_editor_draw": ("Draw", "#7B1FA2"),
    "btn_editor_elements": ("Items", "#E65100"),
    "ic_editor_more_info": ("Items", "#E65100"),
    "ic_editor_more_info_orange": ("Items", "#BF360C"),
    "btn_editor_date": ("Date", "#0277BD"),
    "ic_reminder": ("Remind", "#5D4037"),
    "ic_reminder_fill": ("Remind", "#00838F"),
    "ic_reminder_disable": ("Remind", "#9E9E9E"),
    "ic_hyperlink": ("Link", "#1976D2"),
    "ic_hyperlink_fill": ("Link", "#0D47A1"),
    "ic_hyperlink_disable": ("Link", "#9E9E9E"),
    "ic_editor_undo_arrow": ("Undo", "#303F9F"),
    "ic_editor_undo_arrow_disable": ("Undo", "#9E9E9E"),
    "ic_editor_redo_arrow": ("Redo", "#00796B"),
    "ic_editor_redo_arrow_disable": ("Redo", "#9E9E9E"),
    "btn_editor_help": ("Help", "#558B2F"),
    "btn_editor_feedback": ("Feed\nback", "#D84315"),
    "btn_editor_more": ("More", "#455A64"),
    "btn_editor_prev_page": ("Prev", "#512DA8"),
    "btn_editor_next_page": ("Next", "#00838F"),
    # the editor's text bars: the row of openers, alignment, bullets
    "btn_editor_font": ("Font", "#512DA8"),
    "btn_editor_color": ("Color", "#E91E63"),
    "btn_editor_keyboard": ("Done", "#455A64"),
    "ic_gray_align_left": ("Left", "#388E3C"),
    "ic_gray_align_center": ("Center", "#388E3C"),
    "ic_gray_align_right": ("Right", "#388E3C"),
    "ic_gray_align_justified": ("Justify", "#388E3C"),
    "btn_align_left": ("Left", "#D32F2F"),
    "btn_align_center": ("Center", "#303F9F"),
    "btn_align_right": ("Right", "#00796B"),
    "btn_align_justify": ("Justify", "#E65100"),
    "btn_bullet_none": ("None", "#616161"),
    "btn_bullet_more": ("More", "#455A64"),
    "ic_bullet_sy_none": ("Bullet", "#7B1FA2"),
    "ic_bullet_sy_1": ("\u2022", "#00796B"),
    "ic_bullet_sy_2": ("\u25e6", "#0277BD"),
    "ic_bullet_sy_3": ("1.", "#D32F2F"),
    "ic_bullet_sy_4": ("A.", "#303F9F"),
    "ic_bullet_sy_5": ("a.", "#388E3C"),
    "ic_bullet_sy_6": ("I.", "#E65100"),
    "ic_bullet_sy_7": ("i.", "#7B1FA2"),
    "ic_bullet_ext_bs3": ("\u2756", "#5D4037"),
    "ic_bullet_ext_bs4": ("\u25aa", "#5D4037"),
    "ic_bullet_ext_bs5": ("\u274f", "#5D4037"),
    "ic_bullet_ext_bs6": ("*", "#5D4037"),
    "ic_bullet_ext_bs7": ("\u2726", "#5D4037"),
    "ic_bullet_ext_bs8": ("-", "#5D4037"),
    "ic_bullet_ext_bs9": ("\u00bb", "#5D4037"),
    "ic_bullet_ext_bs10": ("\u27a3", "#5D4037"),
    "ic_bullet_ext_bs11": ("\u27a0", "#5D4037"),
    "ic_bullet_ext_bs12": ("\u279d", "#5D4037"),
    "ic_bullet_ext_bs13": ("\u2713", "#5D4037"),
    "ic_bullet_ext_bs14": ("\u25c6", "#5D4037"),
    "ic_bullet_ext_bn2": ("1)", "#5D4037"),
    "ic_bullet_ext_bn4": ("A)", "#5D4037"),
    "ic_bullet_ext_bn6": ("a)", "#5D4037"),
    "ic_bullet_ext_bn8": ("I)", "#5D4037"),
    "ic_bullet_ext_bn10": ("i)", "#5D4037"),
    # the sticker and text options' tabs (the tab row tints them; the word stays cut out)
    "ic_sticker_deselect": ("Done", "#455A64"),
    "ic_sticker_nudge": ("Nudge", "#303F9F"),
    "ic_sticker_replace": ("Replace", "#00796B"),
    "ic_sticker_move": ("Layer", "#7B1FA2"),
    "ic_sticker_size": ("Size", "#E65100"),
    "ic_sticker_rotation": ("Rotate", "#0277BD"),
    "ic_sticker_opacity": ("Fade", "#5D4037"),
    "ic_sticker_position": ("Place", "#388E3C"),
    "ic_sticker_link": ("Link", "#1976D2"),
    "ic_sticker_unlink": ("Unlink", "#0D47A1"),
    "ic_sticker_lock": ("Lock", "#512DA8"),
    "ic_sticker_unlock": ("Unlock", "#311B92"),
    "ic_sticker_delete": ("Delete", "#D32F2F"),
    "ic_sticker_font": ("Font", "#512DA8"),
    "ic_sticker_reminder": ("Remind", "#00838F"),
    "ic_svg_sticker_color": ("Color", "#E91E63"),
    "ic_text_edit": ("Edit", "#303F9F"),
    "ic_text_size": ("Size", "#E65100"),
    "ic_text_line_sp": ("Lines", "#558B2F"),
    "ic_text_auto_paragraph": ("Para", "#827717"),
    "ic_text_bullet": ("Bullet", "#7B1FA2"),
    "ic_text_style": ("Style", "#C2185B"),
    # the planner field panel's tabs: the chosen bullet, alignment and letter case
    "ic_bullet_1": ("1.", "#303F9F"),
    "ic_bullet_2": ("1)", "#00796B"),
    "ic_bullet_3": ("A.", "#7B1FA2"),
    "ic_bullet_4": ("A)", "#E65100"),
    "ic_bullet_5": ("a.", "#0277BD"),
    "ic_bullet_6": ("a)", "#5D4037"),
    "ic_bullet_7": ("I.", "#388E3C"),
    "ic_bullet_8": ("I)", "#D32F2F"),
    "ic_bullet_9": ("i.", "#303F9F"),
    "ic_bullet_10": ("i)", "#00796B"),
    "ic_bullet_11": ("\u2022", "#7B1FA2"),
    "ic_bullet_12": ("\u25e6", "#E65100"),
    "ic_bullet_13": ("\u2756", "#0277BD"),
    "ic_bullet_14": ("\u25aa", "#5D4037"),
    "ic_bullet_15": ("*", "#388E3C"),
    "ic_bullet_16": ("\u274f", "#D32F2F"),
    "ic_bullet_17": ("\u27a0", "#303F9F"),
    "ic_bullet_18": ("\u00bb", "#00796B"),
    "ic_bullet_19": ("-", "#7B1FA2"),
    "ic_bullet_20": ("\u27a3", "#E65100"),
    "ic_bullet_21": ("\u2713", "#0277BD"),
    "ic_bullet_22": ("\u2726", "#5D4037"),
    "ic_bullet_23": ("\u279d", "#388E3C"),
    "ic_bullet_24": ("\u25c6", "#D32F2F"),
    "ic_editor_align_left": ("Left", "#D32F2F"),
    "ic_editor_align_center": ("Center", "#303F9F"),
    "ic_editor_align_right": ("Right", "#00796B"),
    "ic_editor_align_justify": ("Justify", "#E65100"),
    "ic_editor_upper_case": ("ABC", "#7B1FA2"),
    "ic_editor_lower_case": ("abc", "#0277BD"),
    "ic_editor_title_case": ("Abc", "#C2185B"),
    # the text style tab (bold, italic, underline), the sticker list's back-to-top, a planner's
    # pin in its menu, the folder screen's add
    "btn_style_bold": ("Bold", "#D32F2F"),
    "btn_style_italic": ("Italic", "#303F9F"),
    "btn_style_underline": ("Under\nline", "#00796B"),
    "btn_list_top": ("Top", "#455A64"),
    "ic_pin": ("Pin", "#E65100"),
    "ic_unpin": ("Unpin", "#5D4037"),
    "btn_folder_add": ("Add", "#388E3C"),
    # sheets: close, save, back, search, info, the settings' social row, sign-in
    "btn_sheet_close": ("Close", "#D32F2F"),
    "btn_sheet_save": ("Save", "#388E3C"),
    "btn_sheet_back": ("Back", "#5D4037"),
    "btn_sheet_search": ("Search", "#546E7A"),
    "btn_sheet_info": ("Info", "#0277BD"),
    "btn_social_facebook": ("Face\nbook", "#303F9F"),
    "btn_social_instagram": ("Insta\ngram", "#C2185B"),
    "btn_social_twitter": ("Twitter", "#0277BD"),
    "btn_social_linkedin": ("Linked\nIn", "#00796B"),
    "btn_sign_in_google": ("Sign in with Google", "#1976D2", 384),
    "btn_sign_in_apple": ("Sign in with Apple", "#212121", 384),
    # the drawing tools' tabs (the brush tab shows the brush type) and a drawing sticker's
    # "Edit drawing" tab (the tab row tints them; the word stays cut out)
    "ob_drawing_ic_brush_type_pencil": ("Pencil", "#303F9F"),
    "ob_drawing_ic_brush_type_marker": ("Marker", "#303F9F"),
    "ob_drawing_ic_brush_type_crayon": ("Crayon", "#303F9F"),
    "ob_drawing_ic_brush_type_neon_default": ("Neon", "#303F9F"),
    "ob_drawing_size_unselected": ("Size", "#E65100"),
    "ob_drawing_opacity_unselected": ("Opacity", "#5D4037"),
    "ob_drawing_eraser_unselected": ("Eraser", "#D32F2F"),
    "ob_drawing_offset": ("Offset", "#00796B"),
    "ic_editor_add_drawing": ("Edit\ndrawing", "#7B1FA2"),
    # the font library sheet's buttons and the keyboard how-to's pictures and steps
    "ob_font_btn_how_to": ("How\nto", "#0277BD"),
    "ob_font_btn_clear": ("Clear", "#616161"),
    "ob_font_img_download": ("Download", "#C2185B", 192),
    "ob_font_img_custom": ("Install", "#00838F", 192),
    "ob_font_img_gboard": ("Gboard", "#7B1FA2", 192),
    "ob_font_img_samsung": ("Samsung", "#303F9F", 192),
    "ob_font_img_swift": ("SwiftKey", "#388E3C", 192),
    "ob_font_img_download_step_v2": ("Download steps", "#E65100", 384),
    "ob_font_img_custom_step_v2": ("Install steps", "#5D4037", 384),
    # the colour lists' first row: a colour of your own, a colour taken from the page
    "btn_color_custom": ("Custom", "#C2185B"),
    "btn_color_from_page": ("From\npage", "#455A64"),
    # the drawing tools' brush types; the editor's add-image menu
    "ob_drawing_ic_brush_type_triangle": ("Triangle", "#303F9F"),
    "btn_image_choose": ("Photos", "#00796B"),
    "btn_image_take": ("Camera", "#0277BD"),
    "btn_image_scan": ("Scan", "#5D4037"),
    "h6_comparison_title": ("Premium", "#6A1B9A", 288),
    "h6_trust_badge": ("Loved by planners", "#2E7D32", 384),
    "h6_close_dark": ("Close", "#212121"),
    "h6_close_light": ("Close", "#FFFFFF"),
    # the page widgets' arrows (the code tints them dark, or grey at either end)
    "btn_widget_prev": ("Prev", "#512DA8"),
    "btn_widget_next": ("Next", "#00838F"),
    # the page overview's More popup, one icon a row, top to bottom
    "ic_menu_rename": ("Rename", "#5D4037"),
    "ic_menu_cover": ("Cover", "#7B1FA2"),
    "ic_menu_add_page": ("Add", "#388E3C"),
    "ic_menu_duplicate": ("Copy", "#0277BD"),
    "ic_menu_move": ("Move", "#E65100"),
    "ic_menu_move_pages": ("Move", "#00796B"),
    "ic_menu_save_photos": ("Photo", "#C2185B"),
    "ic_menu_pdf": ("PDF", "#D84315"),
    "ic_menu_print": ("Print", "#303F9F"),
    "ic_menu_share": ("Share", "#00838F"),
    "ic_menu_export": ("Export", "#558B2F"),
    "ic_menu_coplan": ("Co-plan", "#512DA8"),
    "ic_menu_delete": ("Delete", "#D32F2F"),
    # home's back-to-top button, the blank page sheet's colour picker
    "btn_home_to_top": ("Top", "#455A64"),
    "btn_page_color_picker": ("Color", "#AD1457"),
    # the AI assistant's button (search tab, result sheet), the rating's five stars
    "btn_ai_assistant": ("AI", "#7B1FA2"),
    # the exit survey's reasons: the picked one's tick, the others an empty grey box
    "btn_reason_picked": ("\u2713", "#2E7D32"),
    "btn_reason_unpicked": ("", "#BDBDBD"),
    "btn_rate_five_stars": ("\u2605\u2605\u2605\u2605\u2605", "#F9A825", 288),
    # a sticker's Position panel, one button an edge or middle of the page
    "ic_position_top": ("Top", "#1976D2"),
    "ic_position_middle": ("Middle", "#388E3C"),
    "ic_position_bottom": ("Bottom", "#7B1FA2"),
    "ic_position_left": ("Left", "#E65100"),
    "ic_position_center": ("Center", "#00796B"),
    "ic_position_right": ("Right", "#C2185B"),
    # a sticker's Layer panel, bottom to top
    "ic_layer_to_bottom": ("To\nbottom", "#5D4037"),
    "ic_layer_one_down": ("One\ndown", "#303F9F"),
    "ic_layer_one_up": ("One\nup", "#00838F"),
    "ic_layer_to_top": ("To\ntop", "#558B2F"),
    # a sticker's colour row: a colour from the page, one of your own
    "btn_sticker_color_from_page": ("Page\ncolor", "#00796B"),
    "btn_sticker_color_custom": ("Own\ncolor", "#AD1457"),
    # the search bars' clear button
    "btn_sticker_search_clear": ("Clear", "#757575"),
    # the link sheet's row: previous, next, open in settings, share
    "btn_url_previous": ("Prev", "#512DA8"),
    "btn_url_next": ("Next", "#00838F"),
    "btn_url_settings": ("Open", "#E65100"),
    "btn_url_share": ("Share", "#388E3C"),
    # the editor's reminders button (btnReminderListGif), in the looks updateReminderIcon sets through
    # editor_nav_set_reminder*.xml: reminders set, set and not all done, none set
    "editor_nav_reminders_set": ("Remind\nlist", "#0277BD"),
    "editor_nav_reminders_enable": ("Remind\nlist", "#3F51B5"),
    "editor_nav_reminders_disable": ("Remind\nlist", "#9E9E9E"),
    # home's bottom navigation (pw_menu_home_bottom_navigation: its items' icons, shown untinted)
    "ic_home_tab_planners": ("Plans", "#3949AB"),
    "ic_home_tab_calendar": ("Cal", "#00897B"),
    "ic_home_tab_create_new": ("New", "#E53935"),
    "ic_home_tab_search": ("Find", "#6D4C41"),
    "ic_home_tab_templates": ("Ready", "#8E24AA"),
    # the tips balloons' close (ballon_guide_dialog, ballon_guide_dialog_single)
    "ic_guide_close": ("Close", "#D32F2F"),
}


def make(path, word, colour, width=96):
    # The word is cut out of the shape, so it stays readable when the code tints the icon (the
    # option tabs' colour filter, the text bars' white tint on the chosen button).
    size = 96
    mask = Image.new("L", (width, size), 0)
    draw = ImageDraw.Draw(mask)
    draw.rounded_rectangle((0, 0, width - 1, size - 1), radius=size // 6, fill=255)
    lines = word.split("\n")
    fs = size // 2
    while fs > 8:
        font = ImageFont.truetype(FONT, fs)
        if max(draw.textlength(l, font=font) for l in lines) <= width - size * 0.12 and fs * 1.05 * len(lines) <= size * 0.86:
            break
        fs -= 1
    draw.multiline_text((width / 2, size / 2), word, font=font, fill=0, anchor="mm", align="center",
                        spacing=fs * 0.05)
    img = Image.new("RGBA", (width, size), colour)
    img.putalpha(mask)
    img.quantize(colors=16, method=Image.Quantize.FASTOCTREE).save(path, optimize=True)


if __name__ == "__main__":
    os.makedirs(OUT, exist_ok=True)
    for name, icon in ICONS.items():
        make(os.path.join(OUT, name + ".png"), *icon)
