package app.evaluation;

import app.binding.GroupHeaderBinding;
import app.binding.ProfileRowBinding;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.util3.AppSession;
import app.util3.ContextUtils;
import ui.datetext.DateUtils;

/**
 * Adaptador para mostrar listado de periodos y evaluaciones en una ExpandableListView.
 * Muestra datos de evaluación del usuario con información sobre el período de evaluación,
 * estado, cantidad de evaluaciones y fechas relevantes.
 */
public class EvaluationsAdapter extends BaseExpandableListAdapter {

    /**
     * Groups are list keys into children; each group must map to a non-null ArrayList or the child
     * lookups throw.
     */
    private Activity activity;
    private ArrayList groups;
    private HashMap children;

    /**
     * Constructor del adaptador.
     * 
     * @param a Actividad en la que se aloja la lista
     * @param _groups Grupos/encabezados para mostrar
     * @param _children Elementos hijos para cada grupo
     */
    public EvaluationsAdapter(Activity a, ArrayList _groups, HashMap _children) {
        this.activity = a;
        this.groups = _groups;
        this.children = _children;
    }

    /**
     * Actualiza los datos del adaptador y notifica cambios.
     * 
     * @param _groups Nuevos grupos/encabezados
     * @param _children Nuevos elementos hijos
     */
    public void setData(ArrayList _groups, HashMap _children) {
        // Both collections are replaced as given, not copied, so later edits by the caller show in
        // the list.
        groups = _groups;
        children = _children;
        notifyDataSetChanged();
    }

    // Métodos de la interfaz BaseExpandableListAdapter
    
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Throws if the group has no entry in children.
        ArrayList chList = (ArrayList) children.get(groups.get(groupPosition));
        return chList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions only, which matches hasStableIds returning false.
        return childPosition;
    }

    /**
     * Obtiene la vista para un elemento hijo (período de evaluación).
     * Muestra información detallada sobre el período, estado, fechas y evaluaciones pendientes.
     * 
     * @param groupPosition Posición del grupo padre
     * @param childPosition Posición del elemento hijo
     * @param isLastChild Indica si es el último hijo del grupo
     * @param convertView Vista a reutilizar si está disponible
     * @param parent Vista padre
     * @return Vista configurada para el elemento hijo
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = convertView;

        // Children must be Period instances or this cast throws.
        final Period obj = (Period) getChild(groupPosition, childPosition);
        ChildViewHolder holder;

        // A fresh row is inflated only when no recycled view is offered; recycled rows carry their
        // holder in the tag.
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ProfileRowBinding binding = ProfileRowBinding.inflate(vi, null, false);

            v = binding.getRoot();
            holder = new ChildViewHolder(binding);
            
            v.setTag(holder);
        } else {
            holder = (ChildViewHolder) v.getTag();
        }


        holder.titleText.setText(obj.getTitle());

        // The same unfinished count fills the placeholder in all three labels; for 3 unfinished,
        // each "xxx" placeholder becomes "3".
        holder.evaluationsText.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("UNFINISHED_EVALUATIONS"), String.valueOf(obj.getUnfinishedEvaluations())));
        // Dates arrive as yyyy-MM-dd and are shown as dd/MM/yyyy, so 2024-03-01 becomes
        // 01/03/2024.
        holder.editionDatesText.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("EDITION"),
                String.valueOf(obj.getUnfinishedEvaluations()))+": "+ DateUtils.convertDateString(obj.getDateStartObjectives(), "yyyy-MM-dd", "dd/MM/yyyy") + " - " + DateUtils.convertDateString(obj.getDateFinishObjectives(), "yyyy-MM-dd", "dd/MM/yyyy"));
        holder.evaluationDatesText.setText(AppUtils.replaceXxxPlaceholder(AppSession.getSessionString("EVALUATION_PERIOD"),
                String.valueOf(obj.getUnfinishedEvaluations())) +": " + DateUtils.convertDateString(obj.getDateStartResult(), "yyyy-MM-dd", "dd/MM/yyyy") + " - " + DateUtils.convertDateString(obj.getDateFinishResult(), "yyyy-MM-dd", "dd/MM/yyyy"));

        holder.stateIcon.setColorFilter(activity.getResources().getColor(2131100557), PorterDuff.Mode.SRC_ATOP);

        // A state outside 0 to 9 leaves the text and colour from the recycled row unchanged.
        switch (obj.getState()){
            case 0:
                holder.stateText.setText(AppSession.getSessionString("EDITION"));
                holder.stateText.setTextColor(activity.getResources().getColor(2131100498));
                break;
            case 1:
                holder.stateText.setText(AppSession.getSessionString("EVALUATION_STATE"));
                holder.stateText.setTextColor(activity.getResources().getColor(2131099892));
                break;
            case 2:
                holder.stateText.setText(AppSession.getSessionString("EVALUATED_REVISION"));
                holder.stateText.setTextColor(activity.getResources().getColor(2131099831));
                break;
            case 3:
                holder.stateText.setText(AppSession.getSessionString("EVALUATOR_REVISION"));
                holder.stateText.setTextColor(activity.getResources().getColor(2131100590));
                break;
            case 4:
                holder.stateText.setText(AppSession.getSessionString("FINISHED"));
                holder.stateText.setTextColor(activity.getResources().getColor(2131100612));
                break;
            case 5:
                holder.stateText.setText(AppSession.getSessionString("CANCELLED"));
                holder.stateText.setTextColor(activity.getResources().getColor(2131099832));
                break;
            case 6:
                holder.stateText.setText(AppSession.getSessionString("ACTIVE"));
                holder.stateText.setTextColor(activity.getResources().getColor(2131100562));
                break;
            case 7:
                holder.stateText.setText(AppSession.getSessionString("SENT_TO_REVIEW"));
                holder.stateText.setTextColor(activity.getResources().getColor(2131100590));
                break;
            case 8:
                holder.stateText.setText(AppSession.getSessionString("REJECTED_BY_REVIEWER"));
                holder.stateText.setTextColor(activity.getResources().getColor(2131099832));
                break;
            case 9:
                holder.stateText.setText(AppSession.getSessionString("ACCEPTED_BY_REVIEWER"));
                holder.stateText.setTextColor(activity.getResources().getColor(2131100612));
                break;
        }

        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Group entries without a children list throw here rather than count as zero.
        ArrayList chList = (ArrayList) children.get(groups.get(groupPosition));
        return chList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Obtiene la vista para un elemento de grupo (encabezado de evaluación).
     * Muestra el título de la evaluación y opcionalmente un icono de ayuda.
     * 
     * @param groupPosition Posición del grupo
     * @param isExpanded Indica si el grupo está expandido
     * @param convertView Vista a reutilizar si está disponible
     * @param parent Vista padre
     * @return Vista configurada para el grupo
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;

        // Groups must be EvaluationHeader instances.
        final EvaluationHeader h = (EvaluationHeader) getGroup(groupPosition);

        if (convertView == null) {

            GroupHeaderBinding binding = GroupHeaderBinding.inflateAttached(LayoutInflater.from(parent.getContext()), null, false);
            groupViewHolder = new GroupViewHolder(binding);


            convertView = binding.getRoot();
            convertView.setTag(groupViewHolder);
        } else {

            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }


        // An empty title throws on substring; "ANNUAL REVIEW" becomes "Annual review".
        String titleText = h.getTitle().substring(0, 1).toUpperCase() + h.getTitle().substring(1).toLowerCase();
        groupViewHolder.title.setText(titleText);
        groupViewHolder.title.setTextSize(17);

        // Configurar el icono de ayuda si existe una URL de documento de ayuda
        if (TextUtils.isEmpty(h.getHelpDocumentUrl())) {
            groupViewHolder.icon.setVisibility(View.GONE);
        } else {
            groupViewHolder.icon.setColorFilter(activity.getResources().getColor(2131100557), PorterDuff.Mode.SRC_ATOP);
            groupViewHolder.icon.setVisibility(View.VISIBLE);
            
            // Configurar click para abrir el documento de ayuda
            groupViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the URL at click time from the header bound when this listener was
                    // set.
                    ContextUtils.openUrl(activity, h.getHelpDocumentUrl());
                }
            });
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * ViewHolder para vistas de elementos hijos.
     * Agrupa las referencias a vistas.
     */
    public static class ChildViewHolder {
        TextView titleText, editionDatesText, evaluationsText, stateText, evaluationDatesText;
        ImageView stateIcon;
        private final View root;

        /**
         * Constructor para inicializar las referencias de vistas a partir del binding.
         * 
         * @param binding Binding del layout para elementos hijos (período de evaluación)
         */
        public ChildViewHolder(ProfileRowBinding binding) {

            root = binding.getRoot();

            // The row layout is reused, so fields map to differently named views, such as the date
            // view holding the evaluation count.
            titleText = binding.roleText;
            evaluationsText = binding.dateText;
            editionDatesText = binding.nameText;
            evaluationDatesText = binding.emailText;
            stateText = binding.statusText;
            stateIcon = binding.avatar;
        }
    }

    /**
     * ViewHolder para vistas de elementos grupo.
     * Agrupa las referencias a vistas.
     */
    public static class GroupViewHolder {
        TextViewCF title;
        ImageView icon;

        /**
         * Constructor para inicializar las referencias de vistas a partir del binding.
         * 
         * @param binding Binding del layout para elementos grupo (título de evaluación)
         */
        public GroupViewHolder(GroupHeaderBinding binding) {
            title = binding.title;
            icon = binding.icon;
        }
    }
}
